package com.soldelor.ichampclient.dao2.user

/**
 * Nullable members may be absent in the payload, so callers must handle null; only id, nickname,
 * profileUrl, level, grade and xp are required.
 */
data class UserInfo(
    val id: String,
    val nickname: String,
    val profileUrl: String,
    val level: Int,
    val grade: Int,
    val xp: Long,
    val nextLevelInfo: NextLevelInfo?,
    val benefits: List<Benefit>?,
    val levelUpInfo: LevelUpInfo?,
    val idolInfo: IdolInfo?,
    val itemInfo: ItemInfo?,
    val missionYn: String?
) {

    // === nextLevelInfo ===
    data class NextLevelInfo(
        val currentExp: Int,
        val nextExp: Int
    )

    // === benefits ===
    data class Benefit(
        val type: String,
        val value: Int
    )

    // === levelUpInfo ===
    data class LevelUpInfo(
        val reward: Int,
        val prevLevel: Int,
        val prevGrade: Int
    )

    // === idolInfo ===
    data class IdolInfo(
        val settingCnt: Int,
        val remainLimit: String,
        val biasInfo: IdolItem,
        val idols: List<IdolItem>
    )

    /**
     * IdolItem serves both as the single bias entry and as each element of the idols list.
     */
    data class IdolItem(
        val idolId: Int,
        val idolNameKor: String,
        val idolNameEng: String,
        val idolImgUrl: String,
        val idolName: String,
        val firstLoveYn: String?
    )

    // === itemInfo ===
    data class ItemInfo(
        val chamsims: Chamsims
    )

    /**
     * Star uses Long like the heart counts, so large balances do not overflow Int.
     */
    data class Chamsims(
        val heart: Heart,
        val star: Long
    )

    data class Heart(
        val ruby: Long,
        val time: Long
    )
}
