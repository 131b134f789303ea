package com.vungle.publisher.net.http;

import com.vungle.publisher.bt;

/**
 * Stand-in for the Vungle publisher SDK 5's HTTP request (not served by Maven Central): only its
 * Factory, whose member Dagger injects (HttpRequest$Factory$$InjectAdapter).
 */
public class HttpRequest {
    public static class Factory {
        bt requestDependency;
    }
}
