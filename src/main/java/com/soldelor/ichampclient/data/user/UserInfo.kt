/*
 * Parcelable snapshot of the signed-in user, with nested Parcelable types for level progress,
 * benefits, the last level-up, chosen idols and held hearts. Parcelize writes every constructor
 * property, so each nested type must stay Parcelable. The two getters are computed and not stored.
 */
package com.soldelor.ichampclient.data.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isGradeUp is false without levelUpInfo or with prevGrade 0. For example, prevGrade 2 with grade
 * 3 gives true, and grade 2 gives false.
 */
@Parcelize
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
) : Parcelable {

    /** The hearts the last level-up paid, 0 without one. */
    val levelUpReward: Int get() = levelUpInfo?.reward ?: 0

    /** Whether the last level-up also raised the grade. */
    val isGradeUp: Boolean get() = levelUpInfo?.let { it.prevGrade > 0 && grade > it.prevGrade } ?: false

    // === nextLevelInfo ===
    @Parcelize
    data class NextLevelInfo(
        val currentExp: Int,
        val nextExp: Int
    ) : Parcelable

    // === benefits ===
    @Parcelize
    data class Benefit(
        val type: String,
        val value: Int
    ) : Parcelable

    // === levelUpInfo ===
    @Parcelize
    data class LevelUpInfo(
        val reward: Int,
        val prevLevel: Int,
        val prevGrade: Int
    ) : Parcelable

    // === idolInfo ===
    @Parcelize
    data class IdolInfo(
        val settingCnt: Int,
        val remainLimit: String,
        val biasInfo: IdolItem,
        val idols: List<IdolItem>
    ) : Parcelable

    /**
     * This one type serves both for biasInfo and for every entry of idols.
     */
    @Parcelize
    data class IdolItem(
        val idolId: Int,
        val idolNameKor: String,
        val idolNameEng: String,
        val idolImgUrl: String,
        val idolName: String,
        val firstLoveYn: String?
    ) : Parcelable

    // === itemInfo ===
    @Parcelize
    data class ItemInfo(
        val chamsims: Chamsims
    ) : Parcelable

    /**
     * Same fields as the dao-package Chamsims, but Parcelable instead of Serializable, so the two
     * types are not interchangeable.
     */
    @Parcelize
    data class Chamsims(
        val heart: Heart,
        val star: Long
    ) : Parcelable

    /**
     * Unlike the dao Heart, it has no totalHeart, so callers add ruby and time themselves.
     */
    @Parcelize
    data class Heart(
        val ruby: Long,
        val time: Long
    ) : Parcelable
}
