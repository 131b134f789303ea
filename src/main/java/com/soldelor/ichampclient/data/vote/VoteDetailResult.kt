/*
 * @Parcelize generates the Parcel code, so UserInfo, taken from the dao.user package, and
 * VoteGroup must also be parcelable.
 */
package com.soldelor.ichampclient.data.vote

import android.os.Parcelable
import com.soldelor.ichampclient.dao.user.UserInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoteDetailResult(
    val date: Long,
    val user: UserInfo,
    val voteGroup: VoteGroup,
) : Parcelable
