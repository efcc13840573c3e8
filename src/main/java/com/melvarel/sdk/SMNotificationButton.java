package com.melvarel.sdk;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A button of a message, as the platform sends it: its id, label, action and the action's value
 * (number, address, URL, package, broadcast name), with optional data sent back on click.
 */
public class SMNotificationButton implements Serializable {
    public String id;
    public String label;
    public String value;
    public SMLinkAction action;
    public Hashtable<String, String> data;
}
