package com.soldelor.ichampclient.dao.user

import java.io.Serializable

/**
 * A heart balance: ruby (bought) and time (earned) hearts, and their sum.
 */
data class Heart(
    val ruby: Long,
    val time: Long
) : Serializable {
    /**
     * Recomputed on each read, so ruby 30 and time 12 give 42.
     */
    val totalHeart: Long get() = ruby + time
}
