package com.soldelor.ichampclient.logic.att

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AttendanceViewModelFactory(private val initialTime: Long) : ViewModelProvider.Factory {
    /**
     * Any class passed in, AttendanceViewModel included, ends in IllegalArgumentException, so
     * providers using this factory never return a ViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The assignability result is not used; every request ends in the exception below.
        modelClass.isAssignableFrom(AttendanceViewModel::class.java)
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
