/*
 * Wraps exactly one non-null IdolInfo; data-class equality compares only that field.
 */
package com.soldelor.ichampclient.data.user

data class User(
    val idolInfo: IdolInfo
)
