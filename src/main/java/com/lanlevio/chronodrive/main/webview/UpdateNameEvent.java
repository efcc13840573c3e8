/*
 * Posted on the default EventBus after the user name is refreshed.
 */
package com.lanlevio.chronodrive.main.webview;

public class UpdateNameEvent {
    public UpdateNameEvent() {

    }
}
