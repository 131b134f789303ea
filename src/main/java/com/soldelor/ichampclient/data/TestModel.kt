package com.soldelor.ichampclient.data

/**
 * A list row of the sample screens: an id and a name.
 */
data class TestModel(
    val id: Int,
    val name: String
)
