/*
 * Wraps MutableLiveData so that getValue returns non-null T.
 */
package com.soldelor.ichampclient.logic.sample

import androidx.lifecycle.MutableLiveData

class NonNullMutableLiveData<T: Any>(defaultValue: T) : MutableLiveData<T>(defaultValue) {

    override fun getValue(): T
            = super.getValue()!!

}
