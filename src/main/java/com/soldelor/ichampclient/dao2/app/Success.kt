package com.soldelor.ichampclient.dao2.app

/** 간단한 결과 전달용 */
data class Success(
        val success: Boolean // true 면 성공
)
