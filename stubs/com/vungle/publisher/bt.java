package com.vungle.publisher;

/**
 * Stand-in for a class of the Vungle publisher SDK 5 (not served by Maven Central; its name is the
 * SDK's obfuscated one): the dependency that Dagger injects into HttpRequest.Factory.
 */
public class bt {
}
