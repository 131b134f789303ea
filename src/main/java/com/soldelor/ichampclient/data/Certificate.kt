package com.soldelor.ichampclient.data

/**
 * 출석부 정보
 */
data class Certificate (
    val date: Long,
    val user: User,
    val info: Info,
    val stamp: Stamp) {

    /**
     * 유저 정보
     */
    data class User(
        val nickname: String, // 닉네임
        val profileUrl: String, // 회원 프로필 사진 url
        val level: Int, // 회원 레벨
        val grade: Int // 회원 등급
    )

    /**
     * 큐피 정보
     */
    data class Info(
        val idolId: Int, // 큐피 아이디
        val idolName: String, // 큐피 이름
        val title: String,
        val useReward: Long, // 받기 가능한 큐피 포인트
        val rank: Int, // 랭킹
        val label: String
    )

    /**
     * 출석부 기간
     */
    data class Period (
        val start: String, // 출석부 시작 날짜
        val startUnix: Long, // 출석부 시작 날짜(unix time)
        val end: String, // 출석부 종료 날짜
        val endUnix: Long // 출석부 종료 날짜(unix time)
    )

    /**
     * 출석부 정보
     */
    data class Stamp (val period: Period, val list: List<StampItem>)

    /**
     * One entry per day in the stamp period; completeYn holds a string flag rather than a boolean,
     * and reward is the points paid for that date.
     */
    data class StampItem (
        val date: String, // 출석부 날짜
        val completeYn: String, // 출석부 완료 여부
        val reward: Long // 해당 날짜에 지급 받은 큐피 포인트
    )
}
