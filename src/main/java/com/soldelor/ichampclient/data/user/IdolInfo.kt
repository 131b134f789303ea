/*
 * Pairs two integer counts with an optional MyIdolItem and an optional list; both may be null.
 */
package com.soldelor.ichampclient.data.user

data class IdolInfo (
    val settingCnt : Int,
    val remainLimit : Int,
    val biasInfo : MyIdolItem?,
    val idols : List<MyIdolItem>?
)
