package com.soldelor.ichampclient.dao.quiz

/**
 * A group of quizzes about one idol, with the period and state its quizzes share.
 */
data class QuizGroup(
    val quizGroupId: Int,
    val groupTitle: String,
    val idolId: String,
    val idolName: String,
    val startDate: String?,
    val endDate: String?,
    val isOngoing: Boolean,
    val quizList: List<Quiz>
)
