package com.soldelor.ichampclient.data.awards

/**
 * One awards: its page header, banners and vote groups. The *ForClient and isFirstItem members
 * are not sent; the list screen sets them.
 */
data class AwardsListInfo(
    val title: String,
    val description: String?,
    val backgroundPath: String,
    val finishedAt: String,
    val banners: List<Banners>,
    val voteGroups: List<VoteGroups>?
) {
    data class Banners(
        val id: String,
        val thumbImgUrl: String,
        val deepLink: String?
    )

    data class VoteGroups(
        val title: String,
        val ongoing: Boolean,
        val finishedAt: String,
        val voteList: List<VoteList>
    )

    data class VoteList(
        val id: String,
        val title: String,
        val subImgUrl: String,
        val ansList: List<AnsList>
    ) {
        /**
         * These are declared outside the constructor, so equals, hashCode, toString and copy
         * ignore them; copy resets them to false.
         */
        var isFirstItem = false
        var ongoingForClient = false
    }

    /**
     * subTitle is an answer's only optional text.
     */
    data class AnsList(
        val mainTitle: String,
        val subTitle: String?,
        val imgUrl: String
    )
}
