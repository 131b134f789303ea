package com.soldelor.ichampclient.logic.misc.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the shop's "new" dot: set from the service check, observed by the tabs
 * that show a shop button.
 */
class ShopNotify : ViewModel() {
    /**
     * There is no initial value: observers get nothing until the first set.
     */
    val shopNew = MutableLiveData<Boolean>()
}
