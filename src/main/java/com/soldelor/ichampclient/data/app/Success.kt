package com.soldelor.ichampclient.data.app

/** 간단한 결과 전달용 */
data class Success(
        val success: Boolean // true 면 성공
)
