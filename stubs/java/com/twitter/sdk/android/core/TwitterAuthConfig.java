// Stand-in for Twitter Kit's consumer key and secret (not served by any registry).
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    final String consumerKey;
    final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
