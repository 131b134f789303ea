/*
 * Holds one vote's data so it can be passed between Android components as a Parcelable. The six
 * leading group fields are mutable and have defaults, so they can be set after construction, while
 * the remaining fields are fixed at creation.
 */
package com.soldelor.ichampclient.data.vote

import android.os.Parcelable
import com.soldelor.ichampclient.dao.comment.Comment
import java.util.ArrayList
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads only the primary-constructor properties, so every new field must go
 * in this constructor and have a type it can parcel.
 */
@Parcelize
data class NewVote(

    var isGroup:Boolean? = false,
    var groupTitle:String? = "",
    var groupId:String? = "",
    var isOngoing:Boolean? = false, // 투표 중 또는 이전 결과
    var groupStartDate:Date? = null,
    var groupEndDate:Date? = null,

    val id: String,
    val isResultDisplay: Boolean,
    val notResultMessage: String?,
    val title: String,
    val desc: String,
    val mainImgUrl: String,
    val subImgUrl: String?,
    val dayLimit: Int,
    val ansList: List<Ans>?,
    val commentViewType: Int,
    val commentCnt: Int?,
    val commentList: ArrayList<Comment>?,
    val joinType: String?,
    val reward: Int?,
    val votable: Votable,
    val voteCount: Int,
    val bonusGuideInfo: String?,
    val resultRewardInfo: ResultRewardInfo?,
    val voteType: String,
    val isUnlimit: Boolean?
) : Parcelable
