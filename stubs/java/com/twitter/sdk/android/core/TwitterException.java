// Stand-in for Twitter Kit's error (not served by any registry).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
