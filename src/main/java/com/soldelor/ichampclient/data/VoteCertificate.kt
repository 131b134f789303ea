/*
 * Immutable nested data classes model a vote certificate: a date, a share URL, a user, and vote
 * info that holds a single Ans.
 */
package com.soldelor.ichampclient.data

data class VoteCertificate(val date : Long, val share : Share, val user : User, val info : Info) {
    data class Share(val url : String)
    data class User(val id : String?, val nickname : String, val profileUrl : String, val level : Int, val grade : Int)
    /**
     * joinRewardCnt may be null while joinVoteCnt may not, so callers must handle its absence.
     */
    data class Info(val startDateUnix : Long, val endDateUnix : Long, val voteId : String, val title : String, val joinVoteCnt : Int, val joinRewardCnt : Int?, val ans : Ans)
    data class Ans(val id : String, val rank : Int, val mainTitle : String, val subTitle : String?, val imgUrl : String)
}
