package com.soldelor.ichampclient.dao2.fandom

/**
 * Result of uploading a fandom certificate image: its id and stored path.
 */
data class FadCertificateImageUploadResult(

    /** 팬덤 증명서 아이디 */
    val id: Int,
    /** 업로드 된 이미지 경로 */
    val url: String

)
