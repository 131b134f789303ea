package com.soldelor.ichampclient.dao2.app

/** 서버로 부터 요청 받은 toast 에 대한 내용 */
data class Toast(
    val text: String
)
