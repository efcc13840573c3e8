/*
 * Stand-in for the Huawei Mobile Services push SDK (com.huawei.hms:push, not served): a received
 * push, whose data is the JSON payload the sender set.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
