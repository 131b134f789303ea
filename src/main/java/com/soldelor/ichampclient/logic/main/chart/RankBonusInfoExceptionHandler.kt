/*
 * Reports uncaught failures of ranking-bonus coroutines to ErrorReporter, along with the view
 * model's ranking bonus LiveData.
 */
package com.soldelor.ichampclient.logic.main.chart

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import quizchamp1.ErrorReporter

class RankBonusInfoExceptionHandler(private val model: MainChartTabViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This calls getRankingBonusInfo, the getter, and not getRankBonusInfo, which would need a
        // rankId and start a new fetch.
        ErrorReporter.report(exception, model.getRankingBonusInfo())
    }
}
