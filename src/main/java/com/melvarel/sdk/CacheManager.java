/*
 * Holds the SDK's in-memory caches of in-app messages, in-app contents grouped by category,
 * tracked events and the last notification bundle, and mirrors them to storage through a lazily
 * created StorageManager. Each cache has a loaded flag. The async loaders also have a loading flag
 * and a callback list, so a caller either starts the read, waits in the list, or is called at
 * once. Message and event changes are written back as whole files right away, while contents are
 * written only by saveInAppContents. Message expiry runs at most once per 24 hours, tracked by a
 * stored timestamp, and its window comes from the clear mode fixed at construction.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The maps, flags and callback lists are plain fields with no locking; only the event list uses a
 * concurrent collection type.
 */
class CacheManager {

    /**
     * Set by computeClearCacheMode. None turns off storing messages, and the other values pick the
     * expiry window in clearExpiredMessages.
     */
    public SMClearCache clearCacheMode;
    /**
     * Cached notification payload. It is null when nothing is stored or nothing has been read yet,
     * and loadNotificationBundle goes to storage only while it is null.
     */
    public Bundle notificationBundle;
    /**
     * Keyed by message id, so adding a message whose id is already present replaces the cached
     * one.
     */
    public HashMap<String, SMInAppMessage> inAppMessages = new HashMap<>();
    /**
     * Maps each category to its contents, and addInAppContents keeps each list newest first.
     */
    public HashMap<String, ArrayList<SMInAppContent>> inAppContents = new HashMap<>();

    /**
     * Copy-on-write so the list can be iterated while events are added. It is persisted as a plain
     * ArrayList, and convertCacheObject turns it back into this type.
     */
    public CopyOnWriteArrayList<SMEvent> events = new CopyOnWriteArrayList<>();

    public ConcurrentLinkedQueue<SMEvent> eventQueue = new ConcurrentLinkedQueue<>();

    private StorageManager storageManager;

    /**
     * Preference keys that make up a stored notification. The same array is used to save and to
     * read the bundle, so both sides agree on its fields.
     */
    private final String[] NOTIFICATION_PROPERTIES = new String[] { "aps", "btn", "mainAction", "pushMedia", "pushType", "sm" };

    /**
     * Callbacks waiting for the content cache read. They run once when the read finishes and are
     * then dropped.
     */
    public ArrayList<GlobalCallback> contentLoadCallbacks = new ArrayList<>();
    /**
     * Callbacks waiting for the message cache read. They run once when the read finishes and are
     * then dropped.
     */
    public ArrayList<GlobalCallback> messageLoadCallbacks = new ArrayList<>();

    //These booleans indicate whether the data has been loaded (or is loading) since the start of the app
    public boolean messagesLoaded = false;
    public boolean messagesLoading = false;
    public boolean contentLoaded = false;
    public boolean contentLoading = false;
    public boolean eventsLoaded = false;
    private boolean eventsLoading = false;
    /**
     * Holds only callbacks that arrive while the event read is in flight; the caller that starts
     * the read is called directly instead.
     */
    private ArrayList<GlobalCallback> eventLoadCallbacks = new ArrayList<>();
    public boolean notificationLoaded =  false;

    /**
     * The clear mode is fixed here, so a later change to the SMManager settings takes effect only
     * after initClearMode is called again.
     */
    public CacheManager() {
        initClearMode();
    }

    private CopyOnWriteArrayList<SMEvent> convertArrayListToCopyOnWriteArrayList(ArrayList<SMEvent> eventList) {
        return new CopyOnWriteArrayList<>(eventList);
    }
    /**
     * Wraps each value of a map stored with InternalInAppMessage entries into an SMInAppMessage
     * under the same key.
     */
    private HashMap<String, SMInAppMessage> convertInternalInAppMessagesToSMInAppMessages(HashMap<String, InternalInAppMessage> inAppMessages) {
        HashMap<String, SMInAppMessage> result = new HashMap<>();
        for(String key : inAppMessages.keySet())
            result.put(key, new SMInAppMessage(inAppMessages.get(key)));

        return result;
    }

    public void initClearMode() {
        clearCacheMode = computeClearCacheMode();
    }
    /**
     * Due when more than 24 hours (86,400,000 ms) have passed since the time stored by
     * clearExpiredMessages, or when no time is stored. Example: a stored value of 1,000,000 and a
     * current time of 86,400,999 give 85,400,999 ms elapsed, so a clear is not yet due.
     */
    public boolean isClearDue(Context context) {
        String lastClearTimeStr = getStorageManager().getPreference(context, "SMLastClearTime");
        if(!TextUtils.isEmpty(lastClearTimeStr)) {
            long lastClearTime = Long.parseLong(lastClearTimeStr);
            return now() - lastClearTime > (long)24*3600*1000;
        } else {
            return true;
        }
    }

    /**
     * Synchronous alternative to the three async loaders. It reads messages, contents and events
     * in turn, each falling back to an empty collection, and marks each as loaded. It then reads
     * the notification bundle and prunes expired messages if due. The in-memory maps and list are
     * replaced outright, so anything added before the call is discarded.
     */
    public void loadAllCaches(Context context)
    {
        SMLog.i("SM_SDK", "All cache loading...");

        //Load message cache
        inAppMessages = (HashMap<String, SMInAppMessage>)readCache(context, HashMap.class, "SMInAppMessagesCache");
        messagesLoaded = true;

        //Load content cache
        inAppContents = (HashMap<String, ArrayList<SMInAppContent>>)readCache(context, HashMap.class, "SMInAppContentCache");
        contentLoaded = true;

        //Load event cache
        events = (CopyOnWriteArrayList<SMEvent>)readCache(context, CopyOnWriteArrayList.class, "SMEventsCache");
        eventsLoaded = true;

        //Load notification cache
        try {
            notificationBundle =  loadNotificationBundle(context);
        } catch (Exception e) {
            // A failed read only leaves no notification; the other caches still count as loaded.
            notificationBundle = null;
            SMLog.e("SM_SDK", "An error occurred while reading the cache", e);
        }
        notificationLoaded = true;

        SMLog.i("SM_SDK", "All cache loaded");

        //If due, clear old messages
        if(isClearDue(context)) {
            // Runs after the message map has been read, so the pruning sees the stored messages.
            clearExpiredMessages(context);
        }
    }

    /**
     * Returns the converted stored object. If the read or the conversion fails, or the file holds
     * nothing, it returns a new empty instance of objectType instead, and null only if that
     * instance cannot be created either.
     */
    public <T> T readCache(Context context, Class<T> objectType, String filename) {
        T data = null;

        try {
            Object cacheObject = getStorageManager().loadObject(context, filename);
            data = (T)convertCacheObject(cacheObject, filename);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while reading the cache", e);
        }

        if(data == null) {
            try {
                data = objectType.newInstance();
            } catch (Exception e) {
                SMLog.e("SM_SDK", "An error occurred while instantiating a cache object", e);
            }
        }

        return data;
    }

    /**
     * Removes the event by equals and rewrites the event file; when the event is not in the list,
     * only the rewrite happens.
     */
    public void removeEvent(Context context, SMEvent event) {
        events.remove(event);
        saveEvents(context);
    }

    /**
     * Returns the in-memory bundle when there is one, otherwise builds a bundle from the stored
     * preference keys. An empty aps value is taken to mean nothing was saved, and the result is
     * then null.
     */
    public Bundle loadNotificationBundle(Context context) {
        Bundle bundle = notificationBundle;
        if(bundle == null) {
            bundle = getStorageManager().getPreferencesBundle(context, NOTIFICATION_PROPERTIES);

            if(Objects.equals(bundle.getString("aps"), ""))
                bundle = null;
        }

        return bundle;
    }

    /**
     * Skipped until the event cache has been loaded. Before that the list holds only events added
     * since start, and writing it would overwrite the stored ones. The file receives an ArrayList
     * copy.
     */
    public void saveEvents(Context context) {
        try {
            if(eventsLoaded) {
                getStorageManager().writeFile(context, "SMEventsCache", new ArrayList<>(events));
            }
        } catch(Exception e) {
            SMLog.e("SM_SDK", "An error occurred while writing the cache", e);
        }
    }

    /**
     * Writes a shallow copy of the map. addInAppContents and clearInAppContents do not persist, so
     * callers must invoke this after them.
     */
    public void saveInAppContents(Context context) {
        try {
            getStorageManager().writeFile(context, "SMInAppContentCache", new HashMap<>(inAppContents));
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while writing the cache", e);
        }
    }

    public void saveInAppMessages(Context context) {
        try {
            getStorageManager().writeFile(context, "SMInAppMessagesCache", new HashMap<>(inAppMessages));
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while writing the cache", e);
        }
    }

    /**
     * The in-memory bundle is set before the write, so it stays in use for this run even if the
     * write fails.
     */
    public void saveNotificationBundle(Context context, Bundle bundle) {
        this.notificationBundle = bundle;
        try {
            getStorageManager().saveBundle(context, bundle, NOTIFICATION_PROPERTIES);

        } catch(Exception e) {
            SMLog.e("SM_SDK", "An error occurred while writing the cache", e);
        }
    }

    /**
     * Normalises what storage returns. The events file becomes a CopyOnWriteArrayList again, and a
     * message map whose first value is not an SMInAppMessage is converted entry by entry. Only the
     * first value is checked, so the whole map is assumed to hold one kind of value. Other
     * filenames and null pass through unchanged.
     */
    public Object convertCacheObject(Object o, String filename) {
        if(filename.equals("SMEventsCache") && o instanceof ArrayList)
            o = convertArrayListToCopyOnWriteArrayList((ArrayList<SMEvent>)o);
        if(filename.equals("SMInAppMessagesCache")) {
            HashMap<String, SMInAppMessage> inAppMessages = (HashMap<String, SMInAppMessage>)o;

            //If the map contains InternalInAppMessages instead of SMInAppMessages
            if(inAppMessages != null && !inAppMessages.isEmpty() && !(inAppMessages.get(inAppMessages.keySet().toArray()[0]) instanceof SMInAppMessage))
                o = convertInternalInAppMessagesToSMInAppMessages((HashMap<String, InternalInAppMessage>)o);

        }

        return o;
    }

    /**
     * Appends the event, then rewrites the whole event file; the write only takes place once
     * events have been loaded.
     */
    public void addEvent(Context context, SMEvent event) {
        events.add(event);
        saveEvents(context);
    }

    /**
     * Groups contents by category, then re-sorts every category list, not only the touched ones,
     * newest creationDate first. Example: dates 5, 9, 7 become 9, 7, 5, and since the sort is
     * stable, equal dates keep their order. A null list does nothing, and duplicates are not
     * filtered out.
     */
    public void addInAppContents(ArrayList<SMInAppContent> listInApp) {
        if (listInApp != null) {
            for (SMInAppContent inApp : listInApp) {
                if (!inAppContents.containsKey(inApp.category)) {
                    inAppContents.put(inApp.category, new ArrayList<>());
                }
                inAppContents.get(inApp.category).add(inApp);
            }

            for (Map.Entry<String, ArrayList<SMInAppContent>> entry : inAppContents.entrySet()) {
                Collections.sort(entry.getValue(), (inAppA, inAppB) -> inAppA.creationDate > inAppB.creationDate ? -1 : (inAppA.creationDate == inAppB.creationDate ? 0 : 1));
            }
        }
    }

    /**
     * Ignored when the clear mode is None. A creationDate of 0 is replaced by the current time,
     * and receptionDate is always set to the current time. A message whose id is already cached
     * replaces it without carrying over its seen and dismissed flags.
     */
    public void addInAppMessage(Context context, SMInAppMessage message) {
        if (clearCacheMode != SMClearCache.None) {
            long nowMSec = now();
            message.creationDate = message.creationDate == 0 ? nowMSec : message.creationDate;
            message.receptionDate = nowMSec;
            inAppMessages.put(message.id, message);
            saveInAppMessages(context);
        }
    }

    /**
     * Replaces cached messages by id. Any already-cached copy passes on its reception date and its
     * seen and dismissed flags. A refetch therefore keeps read state and does not restart the expiry
     * clock that clearExpiredMessages bases on receptionDate.
     */
    public void addInAppMessages(Context context, ArrayList<SMInAppMessage> listInApp) {
        // As in addInAppMessage, the None clear mode skips message caching entirely.
        if (clearCacheMode != SMClearCache.None) {

            long nowMSec = now();

            for (SMInAppMessage message : listInApp) {
                if (inAppMessages.containsKey(message.id)) {
                    message.receptionDate = Objects.requireNonNull(inAppMessages.get(message.id)).receptionDate;
                    message.seen = Objects.requireNonNull(inAppMessages.get(message.id)).seen;
                    message.dismissed = Objects.requireNonNull(inAppMessages.get(message.id)).dismissed;
                }
                else {
                    message.receptionDate = nowMSec;
                }
                inAppMessages.put(message.id, message);
            }
            saveInAppMessages(context);
        }
    }

    /**
     * Three states: if no read has started it begins the async read, if one is in flight it queues
     * the callback, and once loaded it calls the callback at once. The stored events come first
     * and events added during the read are appended in their order. Example: 3 cached and 2 new
     * events give 5, with the 2 new ones last.
     */
    public void loadEventCache(final Context context, GlobalCallback callback) {
        if(!eventsLoaded && !eventsLoading) {
            eventsLoading = true;
            SMLog.i("SM_SDK", "Loading event cache...");

            asyncLoadSingleCache(context, CopyOnWriteArrayList.class, "SMEventsCache", (eventsData) -> {
                //If no event was sent while cache was loading, just load it
                if(events.isEmpty()) {
                    events = (CopyOnWriteArrayList<SMEvent>)eventsData;
                    SMLog.d("SM_SDK", "Cache finished loading (" + events.size() + "), no event sent in the meantime");
                } else {
                    //If any event was sent while cache was loading, load it while retaining these events
                    CopyOnWriteArrayList<SMEvent> foregroundEvents = events;
                    events = (CopyOnWriteArrayList<SMEvent>)eventsData;
                    SMLog.d("SM_SDK", "Cache finished loading (" + events.size() + "), " + foregroundEvents.size() + " event(s) sent in the meantime");
                    events.addAll(foregroundEvents);
                    SMLog.d("SM_SDK", "Total events in cache: " + events.size());
                }

                // The flags change before any callback runs, so a callback that calls
                // loadEventCache again is served immediately.
                eventsLoaded = true;
                eventsLoading = false;

                SMLog.i("SM_SDK", "Event cache loaded");
                if(callback != null) {
                    callback.onAfterProcess(null);
                }

                for (GlobalCallback eventLoadCallback : eventLoadCallbacks) {
                    try {
                        eventLoadCallback.onAfterProcess(null);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing callback", e);
                    }
                }
                eventLoadCallbacks.clear();
            });
        }
        else if(!eventsLoaded) {
            if(callback != null)
                eventLoadCallbacks.add(callback);
        }
        else if(callback != null)
            callback.onAfterProcess(null);
    }

    /**
     * Follows the same three states as loadEventCache, but the starting caller's callback also
     * goes into contentLoadCallbacks. If contents were added while the read was in flight, the
     * stored data is discarded rather than merged.
     */
    public void loadInAppContentCache(final Context context, GlobalCallback callback) {
        if(!contentLoaded && !contentLoading) {
            contentLoading = true;
            if(callback != null)
                contentLoadCallbacks.add(callback);

            SMLog.i("SM_SDK", "Loading In-App content cache...");

            asyncLoadSingleCache(context, HashMap.class, "SMInAppContentCache", (contentData) -> {
                //If no content was sent while cache was loading, just load it
                if(inAppContents.isEmpty())
                    inAppContents = (HashMap<String, ArrayList<SMInAppContent>>)contentData;

                contentLoading = false;
                contentLoaded = true;

                SMLog.i("SM_SDK", "In-App content cache loaded");

                for (GlobalCallback contentLoadCallback : contentLoadCallbacks) {
                    try {
                        contentLoadCallback.onAfterProcess(null);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing callback", e);
                    }
                }

                contentLoadCallbacks = null;
            });
        } else if(!contentLoaded && callback != null) {
            contentLoadCallbacks.add(callback);
        }

        else if(contentLoaded && callback != null) {
            callback.onAfterProcess(null);
        }

    }

    /**
     * Follows the same pattern as loadInAppContentCache. If messages were added during the read,
     * they win, and the stored map is ignored.
     */
    public void loadInAppMessageCache(final Context context, GlobalCallback callback) {
        if(!messagesLoaded && !messagesLoading) {
            messagesLoading = true;
            if(callback != null)
                messageLoadCallbacks.add(callback);

            SMLog.i("SM_SDK", "Loading In-App message cache...");

            asyncLoadSingleCache(context, HashMap.class, "SMInAppMessagesCache", (messageData) -> {
                //If no message was sent while cache was loading, just load it
                if(inAppMessages.isEmpty())
                    inAppMessages = (HashMap<String, SMInAppMessage>)messageData;

                messagesLoaded = true;
                messagesLoading = false;

                SMLog.i("SM_SDK", "In-App message cache loaded");

                // Pruning runs before the waiting callbacks, so they see the map without expired
                // messages.
                if(isClearDue(context))
                    clearExpiredMessages(context);

                for (GlobalCallback contentLoadCallback : messageLoadCallbacks) {
                    try {
                        contentLoadCallback.onAfterProcess(null);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing callback", e);
                    }
                }

                messageLoadCallbacks = null;
            });
        } else if(!messagesLoaded && callback != null) {
            messageLoadCallbacks.add(callback);
        }

        else if(messagesLoaded && callback != null) {
            callback.onAfterProcess(null);
        }

    }
    /**
     * Synchronous: the bundle is read on the calling thread, and the callback, if any, gets null
     * in both branches.
     */
    public void loadNotificationCache(final Context context, GlobalCallback callback) {
        if(!notificationLoaded) {
            SMLog.i("SM_SDK", "Loading notification cache...");

            notificationBundle = loadNotificationBundle(context);

            notificationLoaded = true;

            SMLog.i("SM_SDK", "Notification cache loaded");

            if(callback != null)
                callback.onAfterProcess(null);
        }
        else {
            if(callback != null)
                callback.onAfterProcess(null);
        }
    }

    /**
     * Reads the file through the StorageManager's async reader. The callback receives the
     * normalised object, or a new empty objectType instance when nothing is stored. If the read
     * call itself throws, or the empty instance cannot be created, the callback is never invoked.
     */
    public <T> void asyncLoadSingleCache(final Context context, final Class<T> objectType, final String filename, GlobalCallback callback) {
        try {
            getStorageManager().readFileAsync(context, filename, (cacheObject -> {
                cacheObject = convertCacheObject(cacheObject, filename);

                if(cacheObject != null)
                    callback.onAfterProcess(cacheObject);
                else {
                    try {
                        callback.onAfterProcess(objectType.newInstance());
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "An error occurred while instantiating a cache object", e);
                    }
                }
            }));
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while reading the cache", e);
        }
    }

    /**
     * Empties the list and rewrites the file; the write only takes place once events have been
     * loaded.
     */
    public void clearEvents(Context context) {
        events.clear();
        saveEvents(context);
    }

    /**
     * Clears memory only; the stored content file keeps its entries until saveInAppContents runs.
     */
    public void clearInAppContents() {
        inAppContents = new HashMap<>();
    }

    /**
     * Removes a message whose expirationDate is set and already passed. A message with no
     * expirationDate is removed if it was received before the current time minus the mode's
     * window. Modes other than the four listed leave the window at 0, so only explicit expirations
     * apply. Example: the Week window is 604,800,000 ms, so at 1,000,000,000,000 a message without
     * expiration received before 999,395,200,000 is removed.
     */
    public void clearExpiredMessages(Context context) {
        long nowMSec = now();
        long clearMSec = 0;
        switch (clearCacheMode) {
            case Day:
                clearMSec = 24 * 3600 * 1000;
                break;
            case Week:
                clearMSec = 7 * 24 * 3600 * 1000;
                break;
            case Month:
                // Long arithmetic is required here because 30 days is 2,592,000,000 ms, above the
                // int maximum; the Day and Week products still fit in an int.
                clearMSec = 30L * 24 * 3600 * 1000;
                break;
            case Quarter:
                clearMSec = 90L * 24 * 3600 * 1000;
                break;
        }

        long maxTime = clearMSec > 0 ? (nowMSec - clearMSec) : 0;
        boolean deleted = false;
        Iterator<Map.Entry<String, SMInAppMessage>> it = inAppMessages.entrySet().iterator();
        while (it.hasNext()) {
            // Values are read as InternalInAppMessage, the type that carries the dates checked
            // below.
            InternalInAppMessage inAppMessage =  it.next().getValue();

            if ((inAppMessage.expirationDate > 0 && inAppMessage.expirationDate < nowMSec) ||
                    (inAppMessage.expirationDate == 0 && inAppMessage.receptionDate < maxTime)) {
                it.remove();
                deleted = true;
            }
        }

        // The file is rewritten only when something was removed. The clear time is recorded on
        // every run, so isClearDue stays false for the next 24 hours.
        if (deleted) {
            saveInAppMessages(context);
        }
        getStorageManager().savePreference(context, "SMLastClearTime", String.valueOf(nowMSec));
    }

    /**
     * Keyed by content id, so of contents sharing a key the last one met is kept. Contents without
     * an image are skipped.
     */
    public HashMap<String, Bitmap> getInAppBitmaps() {
        HashMap<String, Bitmap> inAppBitmaps = new HashMap<>();
        Iterator<Map.Entry<String, ArrayList<SMInAppContent>>> it = inAppContents.entrySet().iterator();
        while (it.hasNext()) {
            for (SMInAppContent content : it.next().getValue()) {
                if (content.image != null) {
                    inAppBitmaps.put(content.id, content.image);
                }
            }
        }
        return inAppBitmaps;
    }

    /**
     * Returns the live list, so changes made through it bypass saveEvents.
     */
    public CopyOnWriteArrayList<SMEvent> getEvents() {
        return events;
    }

    public SMInAppMessage getInAppMessage(String messageId) {
        return inAppMessages.get(messageId);
    }

    /**
     * Returns the cached list itself, so changes made by callers alter the cache. An unknown
     * category gets a new empty list that is not stored.
     */
    public ArrayList<SMInAppContent> getInAppContents(String category) {
        if (inAppContents.containsKey(category))
            return inAppContents.get(category);
        else
            return new ArrayList<>();
    }

    /**
     * Returns a snapshot of the values: adding to or removing from the result leaves the cache
     * alone, but the message objects are shared.
     */
    public ArrayList<SMInAppMessage> getInAppMessages() {
        return new ArrayList<>(inAppMessages.values());
    }

    /**
     * An explicit SDK setting is used as is. Auto becomes Week when autoClearWeekly is set and Day
     * otherwise.
     */
    public SMClearCache computeClearCacheMode() {
        if (SMManager.clearCacheMode != SMClearCache.Auto) {
            return SMManager.clearCacheMode;
        } else {
            return SMManager.autoClearWeekly ? SMClearCache.Week : SMClearCache.Day;
        }
    }

    public Bundle getNotificationBundle() {
        return notificationBundle;
    }

    /**
     * Created on first use and reused for every later read and write.
     */
    public StorageManager getStorageManager() {
        if (storageManager == null) {
            storageManager = new StorageManager();
        }
        return storageManager;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
