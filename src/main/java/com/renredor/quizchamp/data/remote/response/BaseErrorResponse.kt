package com.renredor.quizchamp.data.remote.response

/**
 * Base of the QuizChamp module's server answers: the error the server puts beside a result
 * (its code and message), empty when the call succeeded.
 */
open class BaseErrorResponse {
    /**
     * Read-only and null by default; only a deserializer writing the fields fills them.
     */
    val errorCode: String? = null
    val errorMessage: String? = null
}
