// Stand-in for Twitter Kit's session manager (not served by any registry): sign-in never succeeds here, so there is no session to clear.
package com.twitter.sdk.android.core;

public class SessionManager {

    public void clearActiveSession() {
    }
}
