// Stand-in for the Tapjoy SDK's purchase or reward request handed to a placement listener (not served by any registry).
package com.tapjoy;

public interface TJActionRequest {

    String getRequestId();

    String getToken();

    void completed();
}
