package com.melvarel.sdk;

/**
 * A link of an in-app content, shown and handled like a message button.
 */
public class SMLink extends SMNotificationButton {
}
