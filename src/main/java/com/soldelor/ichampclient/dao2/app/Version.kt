/*
 * Holds app version details as strings: store, update URL, minimum and current versions.
 */
package com.soldelor.ichampclient.dao2.app

data class Version(
        val store: String,
        val updateUrl: String,
        val minAppVersion: String,
        val currentAppVersion: String
)
