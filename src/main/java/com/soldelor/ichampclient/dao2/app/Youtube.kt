package com.soldelor.ichampclient.dao2.app

/** 대체 영상이 존재 할 경우의 정보 */
data class Youtube(
    val videoId: Map<String, String>
)
