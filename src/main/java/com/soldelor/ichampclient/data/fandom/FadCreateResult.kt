package com.soldelor.ichampclient.data.fandom

import com.soldelor.ichampclient.data.user.UserInfo

// 팬덤 생성 결과
data class FadCreateResult(
        val success: Boolean,
        val id: Int,
        val user: UserInfo?
)
