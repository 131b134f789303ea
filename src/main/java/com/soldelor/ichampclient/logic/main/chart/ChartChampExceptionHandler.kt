/*
 * Reports uncaught failures of champion-chart coroutines to ErrorReporter, along with the view
 * model's champion chart LiveData.
 */
package com.soldelor.ichampclient.logic.main.chart

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import quizchamp1.ErrorReporter

class ChartChampExceptionHandler(private val model: MainChartTabViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This resolves to the LiveData getter, because Kotlin prefers the overload that needs no
        // default argument.
        ErrorReporter.report(exception, model.getChartChamp())
    }
}
