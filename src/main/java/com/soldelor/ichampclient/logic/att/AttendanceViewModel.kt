package com.soldelor.ichampclient.logic.att

import androidx.lifecycle.ViewModel

/** The daily attendance screen's view model; AttendanceViewModelFactory names it. */
class AttendanceViewModel : ViewModel()
