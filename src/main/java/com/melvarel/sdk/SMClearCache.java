package com.melvarel.sdk;

/**
 * How long received in-app messages without an expiration date stay in the cache. Auto is Week or
 * Day according to SMManager.autoClearWeekly; None caches no message.
 */
public enum SMClearCache {
    None, Auto, Day, Week, Month, Quarter
}
