/*
 * Empty event; subscribers react to its type, as it carries no data.
 */
package com.lanlevio.chronodrive.main.webview;

public class ReloadCartEvent {
    public ReloadCartEvent() {
    }
}
