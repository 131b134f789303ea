package com.kakao.util.exception;

/** Stand-in for the Kakao SDK v1 (not served by Maven Central): a failed Kakao operation. */
public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
