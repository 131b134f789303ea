package com.soldelor.ichampclient.dialog;

import com.soldelor.ichampclient.dao.popup.Popup;

/**
 * The shop's popup: its pages tell the host which popup was tapped.
 */
public class PopupDialog {
    /**
     * Told which popup a page's tap was for.
     */
    public interface PopupDialogListener {
        void clickPopup(Popup popup);
    }
}
