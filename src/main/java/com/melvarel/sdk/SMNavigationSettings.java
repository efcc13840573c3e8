package com.melvarel.sdk;

/**
 * How a tap on a notification opens the app: with useParentStack, the target activity opens on top
 * of its declared parents, so Back leads into the app.
 */
public class SMNavigationSettings {
    public boolean useParentStack = false;

    public boolean shouldUseParentStack() {
        return useParentStack;
    }
}
