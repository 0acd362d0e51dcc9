// Stand-in for Twitter Kit's configuration (not served by any registry).
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {

    final TwitterAuthConfig authConfig;

    TwitterConfig(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static class Builder {

        private TwitterAuthConfig authConfig;

        /**
         * Ignores the context; Twitter Kit's builder keeps it and rejects null.
         */
        public Builder(Context context) {
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(authConfig);
        }
    }
}
