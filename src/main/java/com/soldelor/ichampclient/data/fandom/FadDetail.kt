/*
 * Holds the detail of a funding item as plain data, with nested types for its missions, comment
 * data and join totals. The only logic maps each mission's raw reward-type string to a sealed
 * RewardType. Aside from the mission list, every property is read-only.
 */
package com.soldelor.ichampclient.data.fandom

import com.soldelor.ichampclient.dao.comment.Comment

data class FadDetail(
    val status: String,
    val id: Int,
    val IdolId: Int,
    val idolName: String,
    var mission: List<Mission>,
    val title: String,
    val content: String,
    val goalType: String,
    val goalStatus: String,
    val goalDtUnix: Long?,
    val joinReward: Long, // Fan Fund 참여 시 제공 금액
    val joinCnt: Int, // Fad 참여인원
    val fundDtStartUnix: Long,
    val fundDtEndUnix: Long,
    val fundRank: Long?,
    val liveDtStartUnix: Long,
    val liveDtEndUnix: Long,
    val refundStatus: String?,
    val refundDtUnix: Long?,
    val refundMemo: String?,
    val nickname: String?,
    val pushDefault: String?,
    val pushGoal90per: String?,
    val pushBefore3day: String?,
    val pushComplete: String?,
    val commentViewType: Int,
    val comments: CommentInfo?,
    val joinInfo: JoinInfo
) {
    data class Mission(
        val categoryId: Int,
        val categoryName: String,
        val mediaId: Int,
        val mediaName: String,
        val step: Int,
        val rewardType: String, // default, horizontal, text
        val rewardValue: String,
        val defaultRewardValue: String,
        val goalReward: Long,
        val goalDtUnix: Long,
        val goalYn: String,
        val joinReward: Long,
        val joinCnt: Int
    ) {
        /**
         * Computed again on every access from the raw string. Matching is case-sensitive, so
         * "Text" resolves to Default, not Text.
         */
        val rewardType_2 : RewardType
            get() {
                return RewardType.valueOf(rewardType)
            }

        sealed class RewardType {
            object Default : RewardType()
            object Horizontal : RewardType()
            object Text : RewardType()

            companion object {
                /**
                 * Unlike an enum's valueOf, this never throws. Only the three exact lowercase
                 * strings are recognised.
                 */
                fun valueOf(data: String): RewardType {
                    return when(data) {
                        "text" -> {
                            Text
                        }
                        "horizontal" -> {
                            Horizontal
                        }
                        "default" -> {
                            Default
                        }
                        else -> {
                            Default
                        }
                    }
                }
            }
        }

    }

    /**
     * Every field is nullable, so callers must handle a missing count, parent, next id or list.
     */
    data class CommentInfo(
        val commentCnt: Int?,
        val parentComment: ParentComment?,
        val commentNextId: Int?,
        val commentList: ArrayList<Comment>?
    )

    data class ParentComment(
        val commentId: Int,
    )

    data class JoinInfo(
        val count: Long,
        val reward: Long
    )
}
