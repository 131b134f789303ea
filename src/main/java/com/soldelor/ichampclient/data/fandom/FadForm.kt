/*
 * Plain immutable value types with no logic: a form groups Category and Media lists, one Reward
 * and pushYn, and equality compares all fields.
 */
package com.soldelor.ichampclient.data.fandom

data class FadForm(
    val category: List<Category>,
    val media: List<Media>,
    val reward: Reward,
    val pushYn: String
) {
    data class Category(
        val id: Int,
        val code: String,
        val name: String
    )

    /**
     * categoryId is a bare Int, and nothing here ties it to an entry in the category list.
     */
    data class Media(
        val id: Int,
        val code: String,
        val categoryId: Int,
        val name: String,
        val type: String,
        val deadline_range: Int,
        val goalType: String,
        val goalReward: Int,
        val rewardType: String,
        val rewardValue: String,
        val targetLimit: Int,
        val liveRange: Int,
        val sort: Int,
        val typeText: String
    )

    data class Reward(
        val type: String,
        val value: Int
    )
}
