/*
 * Posted on the default EventBus once the Plus data has loaded.
 */
package com.lanlevio.chronodrive.main.webview;

public class UpdateOleEvent {
    public UpdateOleEvent() {

    }
}
