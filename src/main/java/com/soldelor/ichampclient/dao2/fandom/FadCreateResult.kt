package com.soldelor.ichampclient.dao2.fandom

import com.soldelor.ichampclient.dao2.user.UserInfo

// 팬덤 생성 결과
data class FadCreateResult(
        val success: Boolean,
        val id: Int,
        val user: UserInfo?
)
