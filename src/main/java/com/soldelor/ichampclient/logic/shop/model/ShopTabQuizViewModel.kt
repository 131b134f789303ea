/*
 * Loads a user profile and pages of quiz groups for the shop's quiz tab, publishing each outcome
 * as a VMResult in LiveData. Each method sets its field to VMResult.Progress, then launches in
 * viewModelScope on the main dispatcher, so the work is cancelled when the ViewModel is cleared.
 * The Sync service call's response is turned into a result by responseProcess. A thrown exception
 * is instead handed to ViewModelStoreHelper.postError together with the same LiveData.
 */
package com.soldelor.ichampclient.logic.shop.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.soldelor.ichampclient.dao.quiz.QuizGroupResult
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.user.UserInfo
import com.soldelor.ichampclient.ext.responseProcess
import com.soldelor.ichampclient.net.Comm

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import quizchamp1.ViewModelStoreHelper

class ShopTabQuizViewModel : ViewModel() {
    val userInfo = MutableLiveData<VMResult<UserInfo>>()
    val quizGroupResult = MutableLiveData<VMResult<QuizGroupResult>>()
    val quizGroupTailResult = MutableLiveData<VMResult<QuizGroupResult>>()

    /**
     * 퀴즈 그룹 리스트
     */
    fun getQuizGroupList() {
        quizGroupResult.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler{ _, throwable ->
            ViewModelStoreHelper.postError(throwable, quizGroupResult)
        }) {
            quizGroupResult.value = responseProcess(Comm.svc.getQuizGroupListSync())
        }
    }

    /**
     * 유저 프로파일 [userId]
     */
    fun getUserProfile(userId: String) {
        userInfo.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            ViewModelStoreHelper.postError(throwable, userInfo)
        }) {
            userInfo.value = responseProcess(Comm.svc.getUserProfileSync(userId))
        }
    }

    /**
     * 퀴즈 그룹 리스트 더가져오기
     */
    fun getQuizGroupList(lastId: String) {
        // This overload writes to quizGroupTailResult rather than quizGroupResult, so a following
        // page loaded after lastId is observed apart from the first page.
        quizGroupTailResult.value = VMResult.Progress
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler{ _, throwable ->
            ViewModelStoreHelper.postError(throwable, quizGroupTailResult)
        }) {
            quizGroupTailResult.value = responseProcess(Comm.svc.getQuizGroupListSync(lastId))
        }
    }
}
