/*
 * Manages in-app messages. When the refresh interval is due it fetches them from the server,
 * reports each one received back to the server, adds the batch to the cache, and notifies
 * listeners by broadcast and by LiveData event. It returns the messages that are not dismissed and
 * not expired, oldest first. It shows a cached message by id and keeps the seen and dismissed
 * flags, saving the cache only when a flag actually changes. Fetches and the usable-message query
 * run inside the loadInAppMessageCache callback.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import org.json.JSONArray;

class InAppMessageManager extends InAppManager
{

    public InAppMessageManager() {
        super("SMInAppMessage");
    }

    public void displayMessage(@Nullable String messageId, @NonNull Activity context)
    {
        // Null and empty ids are logged and ignored.
        if(messageId == null || messageId.equals("")) {
            SMLog.i("SM_SDK","Message id is null, nothing will be done");
            return;
        }
        // Only messages already in the cache can be displayed; an unknown id is logged and nothing
        // is shown.
        SMInAppMessage message = getSdkManager().getCacheManager().getInAppMessage(messageId);
        if(message == null) {
            SMLog.i("SM_SDK", "The InApp Message '" + messageId +"' was not found in the SDK cache");
            return;
        }
        createMessageDisplayer().display(context,message);
    }

    /**
     * Fetch the in-App Messages from the server. Only fetch if due.
     */
    public void fetchNewMessages(Context context) {

        getSdkManager().getCacheManager().loadInAppMessageCache(context, (val) -> {
            final long lastFetchDate = getLastFetchIfDue(context, SMManager.inAppMessageRefreshType);
            final long fetchDate = getCurrentTime();
            // Same sentinel rule as for contents: any value except -1 starts a request.
            if (lastFetchDate != invalidValue)
            {
                getWebServiceManager().getInAppMessages(context, 0L,new SMCallback() {
                    @Override
                    public void onError(int iStatusCode, Exception e) {
                        SMLog.d("SM_SDK", "Could not retrieve the messages from the server");
                    }

                    @Override
                    public void onSuccess(String result) {
                        SMLog.i("SM_SDK", "Messages retrieved from the server");
                        handleServerMessages(context, result, fetchDate);
                    }
                });
            }
            else
            {
                SMLog.d("SM_SDK", "In-App messages: no fetch needed");
            }
        });
    }

    public SMEventPushReceived createReceivedEvent(String id,Hashtable<String,String> data) {
        return new SMEventPushReceived(id, BaseMessage.LogicalType.inAppMessage, data);
    }

    public @VisibleForTesting NotificationMessageDisplayer createMessageDisplayer() {
        return new NotificationMessageDisplayer();
    }

    /**
     * Drops dismissed and expired messages, treating an expirationDate of 0 as never expiring,
     * then sorts by creationDate. Seen messages stay in the list. With a null callback nothing is
     * computed.
     */
    public void getUsableMessages(@NonNull Context context,GlobalCallback callback) {
        getSdkManager().getCacheManager().loadInAppMessageCache(context,(v) -> {
            if(callback != null) {
                ArrayList<SMInAppMessage> messages = getSdkManager().getCacheManager().getInAppMessages();
                ArrayList<SMInAppMessage> messagesToSend = new ArrayList<>();
                long currentTime = getCurrentTime();
                for (SMInAppMessage message : messages) {
                    if(message.dismissed) continue;
                    // The comparison is strict, so a message whose expiration equals the current
                    // time is still returned.
                    if(message.expirationDate != zeroValue && message.expirationDate < currentTime) continue;
                    messagesToSend.add(message);
                }

                // Oldest first. Collections.sort is stable, so messages with equal creation dates
                // keep their cache order.
                Collections.sort(messagesToSend, (SMInAppMessage m1, SMInAppMessage m2) -> {
                    if (m1.creationDate < m2.creationDate) return -1;
                    else if (m1.creationDate == m2.creationDate) return 0;
                    else return 1;
                });


                callback.onAfterProcess(messagesToSend);
            }
        });
    }

    /**
     * Nothing happens for an unknown or already dismissed id, so the cache is saved only when
     * something changes.
     */
    public void dismissMessage(@NonNull final Context context,@NonNull String messageId) {
       CacheManager cache = getSdkManager().getCacheManager();
       SMInAppMessage message = cache.getInAppMessage(messageId);
       if (message != null && !message.dismissed) {
           message.dismissed = true;
           cache.saveInAppMessages(context);
       }
    }

    /**
     * Marks every message first and saves once at the end, and only if something changed. Example:
     * ids [a, b] where a is already dismissed and b is not, so b is marked and a single save
     * happens.
     */
    public void dismissMessages(@NonNull final Context context,@NonNull String[] messageIds) {
        CacheManager cache = getSdkManager().getCacheManager();
        SMInAppMessage message;
        boolean needToSave = false;
        for(String messageId : messageIds) {
            message = cache.getInAppMessage(messageId);
            if (message != null && !message.dismissed) {
                needToSave = true;
                message.dismissed = true;
            }
        }
        if(needToSave) cache.saveInAppMessages(context);
    }

    /**
     * The caller's object and the cached one may be different instances, so both are updated. The
     * cache is saved only when the cached copy changes.
     */
    public void markMessageAsSeen(@NonNull final Context context,@NonNull final SMInAppMessage message) {
        CacheManager cache = getSdkManager().getCacheManager();
        SMInAppMessage cachedMessage = cache.getInAppMessage(message.id);
        if(cachedMessage != null && !cachedMessage.seen) {
            cachedMessage.seen = true;
            getSdkManager().getCacheManager().saveInAppMessages(context);
        }
        // Set even when the message is not in the cache, so the caller's object always reflects
        // the call.
        message.seen = true;
    }

    /**
     * A message shown on screen counts as seen.
     */
    public void handleDisplayedMessage(@NonNull final Context context, @NonNull final SMInAppMessage message) {
        markMessageAsSeen(context, message);
    }

    /**
     * Mirror of markMessageAsSeen: clears the flag on both instances and saves only when the
     * cached copy was seen.
     */
    public void markMessageAsUnseen(@NonNull final Context context,@NonNull final SMInAppMessage message) {
        CacheManager cache = getSdkManager().getCacheManager();
        SMInAppMessage cachedMessage = cache.getInAppMessage(message.id);
        if(cachedMessage != null && cachedMessage.seen) {
            cachedMessage.seen = false;
            getSdkManager().getCacheManager().saveInAppMessages(context);
        }
        message.seen = false;
    }

    public void handleServerMessages(Context context, String response, long fetchDate)
    {

        // Saved before the response is checked, so an empty or unparsable response still counts as
        // a fetch and postpones the next one.
        saveLastFetch(context,fetchDate);

        if(response == null || "".equals(response)) return;

        ArrayList<SMInAppMessage> messages = new ArrayList<>();
        JSONArray arr;
        SMInAppMessage message;

        try
        {
            arr = new JSONArray(response);
            // Sized to the response; it is broadcast only after the loop finishes, so a parse
            // error reaching the catch never sends a partly filled array.
            SMInAppMessage[] messagesTosend = new SMInAppMessage[arr.length()];

            for (int i = 0; i < arr.length(); i++)
            {
                String obj = arr.get(i).toString();
                message = new SMInAppMessage(obj);
                messages.add(message);
                // Reception is reported to the server for each message inside the loop, before the
                // batch is cached.
                messagesTosend[i] = message;

                // Send the message received event to the server
                getWebServiceManager().sendEvent(context, createReceivedEvent(message.id,message.data));
            }

            // Save messages in local cache
            getSdkManager().getCacheManager().addInAppMessages(context, messages);

            // Send broadcast messages to notify message reception
            sendBroadcast(context,"SMReceivedInAppMessage","SMDataInAppMessages",messagesTosend);
            // postValue can be called off the main thread; observers receive the array on the main
            // thread.
            getSdkManager().getObserverManager().getInAppMessagesEvent().postValue(messagesTosend);

        }
        catch (Exception e)
        {
            SMLog.e("SM_SDK", "An error occurred while parsing the messages", e);
        }
    }

}
