package com.soldelor.ichampclient.dao.user

import com.soldelor.ichampclient.dao.member.MemberGrade
import com.soldelor.ichampclient.dao.myidol.MyIdol
import java.io.Serializable
import java.util.ArrayList

/**
 * The user as the server sends it with most answers: profile, level, hearts and chosen idols
 * (baisIdol is the favourite one).
 */
data class UserInfo(
    val id: String?,
    val nickname: String?,
    val level: Int,
    val grade: Int,
    val missionYn: String?,
    val idolMaxCount: Int,
    val levelUpInfo: LevelUpInfo?,
    val itemInfo: ItemInfo,
    var baisIdol: MyIdol?,
    var myIdolList: ArrayList<MyIdol>?,
    val profileUrl: String? = null
) : Serializable {
    val memberGrade: MemberGrade get() = MemberGrade.memberGrade(grade)
    val rubyChamsim: Long get() = itemInfo?.chamsims?.heart?.ruby ?: 0
    val timeChamsim: Long get() = itemInfo?.chamsims?.heart?.time ?: 0
    val totalHeartChamsim: Long get() = rubyChamsim + timeChamsim
}
