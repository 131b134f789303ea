/*
 * Describes a login reply parsed from an XML Result element by Simple XML.
 */
package com.soldelor.ichampclient.data.misc

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets the parser skip elements not declared here. required = false with null
 * defaults lets any listed element be missing. Each annotation sits on both field and constructor
 * parameter, so the immutable data class can be filled through its constructor.
 */
@Root(name = "Result", strict = false)
data class MBCLoginResult(
    @field:Element(name = "MBCPlusSession", required = false)
    @param:Element(name = "MBCPlusSession", required = false)
    val MBCPlusSession: String? = null,
    @field:Element(name = "UserID", required = false)
    @param:Element(name = "UserID", required = false)
    val UserID: String? = null,
    @field:Element(name = "UserName", required = false)
    @param:Element(name = "UserName", required = false)
    val UserName: String? = null,
    @field:Element(name = "UserNickName", required = false)
    @param:Element(name = "UserNickName", required = false)
    val UserNickName: String? = null,
    @field:Element(name = "UserType", required = false)
    @param:Element(name = "UserType", required = false)
    val UserType: String? = null,
    @field:Element(name = "ErrMsg", required = false)
    @param:Element(name = "ErrMsg", required = false)
    val ErrMsg: String? = null
)
