/*
 * Gson fills scoreResult from the JSON "result" key; the class extends BaseErrorResponse.
 */
package com.renredor.quizchamp.data.remote.response

import com.google.gson.annotations.SerializedName
import com.renredor.quizchamp.domain.model.ScoreResult

data class ScoreResponse(
    @SerializedName("result") val scoreResult: ScoreResult
) : BaseErrorResponse()
