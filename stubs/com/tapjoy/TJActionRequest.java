package com.tapjoy;

/** Stand-in for the Tapjoy SDK (not served by Maven Central): a purchase or reward request raised by placement content. */
public interface TJActionRequest {
}
