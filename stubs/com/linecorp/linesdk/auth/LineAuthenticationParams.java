package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the LINE SDK (not served by Maven Central): options of a login request. The local
 * login always grants the profile scope, so the options are not read.
 */
public class LineAuthenticationParams {
    /** Whether to offer adding the channel's bot as a friend. */
    public enum BotPrompt {
    }

    public static class Builder {
        public Builder scopes(List<Scope> scopes) {
            return this;
        }

        public Builder nonce(String nonce) {
            return this;
        }

        public Builder uiLocale(Locale uiLocale) {
            return this;
        }

        /**
         * Only null fits; the LINE SDK's normal and aggressive are absent from BotPrompt here.
         */
        public Builder botPrompt(BotPrompt botPrompt) {
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams();
        }
    }
}
