/*
 * Holds one observable, nullable awards flag, which starts as null until a value is set.
 */
package com.soldelor.ichampclient.logic.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AwardsNotify : ViewModel() {
    val isAwards: MutableLiveData<Boolean?> = MutableLiveData(null)
}
