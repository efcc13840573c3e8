package com.melvarel.sdk;

/**
 * The cross-platform framework the app is built with, reported in the device information.
 */
public enum SMFrameworkType {
    none
}
