package com.soldelor.ichampclient.logic.misc.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soldelor.ichampclient.data.misc.RightSideMenuType;

/**
 * Activity-scoped channel of the right side menu: the menu posts the item tapped, the screen
 * behind it (vote or fandom detail) observes clickMenu and acts on it.
 */
public class RightSideMenu extends ViewModel {
    /**
     * LiveData keeps the last value, so an observer that attaches later still receives the last
     * tap.
     */
    private final MutableLiveData<RightSideMenuType> clickMenu = new MutableLiveData<>();

    public MutableLiveData<RightSideMenuType> getClickMenu() {
        return clickMenu;
    }
}
