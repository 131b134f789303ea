package com.soldelor.ichampclient.data.misc

/**
 * Result of uploading a fandom certificate image: its id and stored path.
 */
data class CertificateImageUploadResult(

    /** 팬덤 증명서 아이디 */
    val id: Int,
    /** 업로드 된 이미지 경로 */
    val url: String

)
