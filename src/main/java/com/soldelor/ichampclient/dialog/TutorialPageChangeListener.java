/*
 * On each page change, marks only the indicator child whose index equals the page position as
 * selected and clears every other child.
 */
package com.soldelor.ichampclient.dialog;

import androidx.viewpager.widget.ViewPager;

/**
 * Marks the tutorial's indicator dot of the page shown as selected.
 */
public class TutorialPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final FirstTutorialDialog dialog;

    public TutorialPageChangeListener(FirstTutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        // Child index is matched to page position, so the dots must be in page order.
        for (int i = 0; i < dialog.indicatorContainer.getChildCount(); i++) {
            dialog.indicatorContainer.getChildAt(i).setSelected(i == position);
        }
    }
}
