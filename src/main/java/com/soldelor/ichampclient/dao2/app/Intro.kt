/*
 * Wraps the intro configuration, which holds only a Youtube value.
 */
package com.soldelor.ichampclient.dao2.app

data class Intro(
        val youtube: Youtube)
