package com.soldelor.ichampclient.frag;

/**
 * A main screen tab; MainActivity calls onTabActivated each time the tab becomes the selected one.
 */
public interface MainTabActivated {
    /**
     * Runs on every selection of the tab, not only the first.
     */
    void onTabActivated();
}
