// Stand-in for the TiNet customer-service SDK's connect callback (not served by any registry).
package com.tinet.oslib.listener;

public interface OnlineConnectResultCallback {
    void onError(int code, String message);

    void onSuccess();
}
