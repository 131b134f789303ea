/*
 * Holds a User together with a list of Idol values that may be null, which is distinct from an
 * empty list.
 */
package com.soldelor.ichampclient.data.user

data class UserMyIdolInfo(
        val user: User,
        val idols: List<Idol>?
)
