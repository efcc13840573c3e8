package com.melvarel.sdk;

import java.io.Serializable;

/**
 * A place shown by a map message: the body of a message of type 4 is a JSON array of these.
 */
public class SMMapMarker implements Serializable {
    public String title;
    public String description;
    public double latitude;
    public double longitude;
}
