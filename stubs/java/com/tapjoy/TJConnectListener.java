// Stand-in for the Tapjoy SDK's connect listener (not served by any registry).
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
