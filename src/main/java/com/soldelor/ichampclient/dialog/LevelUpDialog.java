package com.soldelor.ichampclient.dialog;

/**
 * The level-up popup that follows a purchase (shown through util.DialogUtil.checkLevelUpDialog);
 * its listener hears when it closes.
 */
public class LevelUpDialog {

    /**
     * Told when the level-up popup closes.
     */
    public interface ILevelUpListener {
        void dismiss();
    }
}
