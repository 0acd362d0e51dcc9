// Stand-in for the Tapjoy SDK's set-user-id listener (not served by any registry).
package com.tapjoy;

public interface TJSetUserIDListener {

    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}
