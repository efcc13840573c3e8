/*
 * Manages in-app contents. When the refresh interval is due it fetches them from the server,
 * replaces the cached contents with the parsed response, and either reuses or downloads their
 * images. It also filters the cached contents by type, expiry and seen state for display, and
 * records when a content has been shown. Fetches and asynchronous queries run inside the
 * loadInAppContentCache callback, so they work on a loaded cache. All the state they share lives
 * in the SDK's CacheManager.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

class InAppContentManager extends InAppManager
{

    public InAppContentManager() {
        // The type string prefixes the preference key for the last fetch time, which keeps the
        // timestamps for contents and for messages apart.
        super("SMInAppContent");
    }

    /**
     * content.body is used as the image URL. Only a non-null bitmap is stored on the content and
     * followed by a cache save; a failed download leaves content.image untouched.
     */
    public void downloadImage(@NonNull Context applicationContext, @NonNull final SMInAppContent content) {
        DownloadImage downloader = createDownloadImage();
        downloader.execute(content.body, downloadedBitmap -> {
            if (downloadedBitmap != null) {
                content.image = downloadedBitmap;
                getSdkManager().getCacheManager().saveInAppContents(applicationContext);
            }
        });
    }

    public void fetchNewContent(Context context) {
        getSdkManager().getCacheManager().loadInAppContentCache(context, (val) -> {
            // A result of -1 means refresh is disabled or not yet due, 0 means no fetch has ever
            // happened, and any other value is the previous fetch time. Every value except -1
            // starts a fetch.
            final long lastFetchDate = getLastFetchIfDue(context, SMManager.inAppContentRefreshType);
            // Taken before the request is sent, so the saved fetch time is the moment the request
            // started rather than when the response arrived.
            final long fetchDate = getCurrentTime();
            if (lastFetchDate != invalidValue) {
                getWebServiceManager().getInAppContent(context, new SMCallback() {
                    @Override
                    public void onError(int iStatusCode, Exception e) {
                            SMLog.d("SM_SDK", "Could not retrieve the content from the server");
                    }

                    @Override
                    public void onSuccess(String result) {
                        SMLog.i("SM_SDK", "Content retrieved from the server");
                        handleServerContent(context, result, fetchDate);
                    }
                });
            } else {
                SMLog.d("SM_SDK", "In-App contents: no fetch needed");
            }
        });
    }

    /**
     * Walks the list in order and stops after maxCount matches; a maxCount of -1 means no limit,
     * and 0 gives an empty list. An item matches when its type is equal to filterByType, its
     * expirationDate is 0 (none) or later than now, and it is UntilReplaced, unseen or seen in
     * this session. Example: maxCount 2 with matches at indices 0, 3 and 5 returns the items at 0
     * and 3.
     */
    public ArrayList<SMInAppContent> filterContent(ArrayList<SMInAppContent> contentsList, SMContentType filterByType, int maxCount)
    {
        ArrayList<SMInAppContent> contents = new ArrayList<>();

        long currentDate = getCurrentTime();
        int iIndex = 0;
        int iSize = contentsList.size();
        int iCount = 0;
        while ((maxCount == invalidValue || iCount < maxCount) && iIndex < iSize)
        {
            SMInAppContent content = contentsList.get(iIndex);
            if (content.type.equals(filterByType))
            {
                if ((content.expirationDate == zeroValue || content.expirationDate > currentDate)) {
                    // seenInCurrentSession keeps a content that was shown earlier in this session
                    // in the results even after it has been marked seen.
                    if (content.displayMode == SMInAppContent.DisplayMode.UntilReplaced || !content.seen || content.seenInCurrentSession)
                    {
                        contents.add(contentsList.get(iIndex));
                        iCount++;
                    }
                }

            }
            iIndex++;
        }
        return contents;
    }

    public @VisibleForTesting DownloadImage createDownloadImage() {
        return new DownloadImage();
    }

    public ArrayList<SMInAppContent> getUsableContent(String filterByCategory, SMContentType filterByType, int maxCount)
    {
        // Unlike getUsableContentAsync, this does not wait for loadInAppContentCache; it reads
        // whatever is already in the cache.
        ArrayList<SMInAppContent> contentsList = getSdkManager().getCacheManager().getInAppContents(filterByCategory);
        return filterContent(contentsList,filterByType,maxCount);
    }

    public void getUsableContentAsync(@NonNull Context context,@NonNull String filterByCategory, SMContentType filterByType, int maxCount, GlobalCallback callback)
    {
        getSdkManager().getCacheManager().loadInAppContentCache(context,(val) -> {
            ArrayList<SMInAppContent> contentsList = getSdkManager().getCacheManager().getInAppContents(filterByCategory);
            ArrayList<SMInAppContent> contents = filterContent(contentsList,filterByType,maxCount);
            // A null callback is accepted; the filtering still runs but its result is discarded.
            if (callback != null)
                callback.onAfterProcess(contents);
        });
    }

    /**
     * Only the first display changes state and saves the cache. Setting seenInCurrentSession
     * together with seen keeps the content in filterContent's results for the rest of the session.
     */
    public void markDisplayed(Context context,@NonNull SMInAppContent content) {
        if(!content.seen) {
            content.seen = true;
            content.seenInCurrentSession = true;
            getSdkManager().getCacheManager().saveInAppContents(context);
        }
    }

    /**
     * The fetch time is saved for an empty response too, so an empty response still postpones the
     * next fetch.
     */
    public void handleServerContent(@NonNull Context context, String response, long fetchedDate)
    {
        if(response == null || response.equals("")) {
            saveLastFetch(context,fetchedDate);
            return;
        }

        ArrayList<SMInAppContent> contents = new ArrayList<>();

        // Number of contents per category, sent with the broadcast and the observer event.
        // Example: categories A, B, A give {A=2, B=1}.
        HashMap<String, Integer> dataToSend = new HashMap<>();
        CacheManager caches = getSdkManager().getCacheManager();

        // current bitmaps, in case contents are still displayed
        HashMap<String, Bitmap> currentBitmaps = caches.getInAppBitmaps();

        // If parsing throws, the cache is kept and nothing is saved or broadcast.
        try
        {
             JSONArray arr = new JSONArray(response);
             int count = arr.length();
             for (int i = 0; i < count; i++)
             {
                    String obj = arr.get(i).toString();

                    SMInAppContent content = new SMInAppContent(obj);
                    contents.add(content);

                    if(!dataToSend.containsKey(content.category))
                        dataToSend.put(content.category,1);
                    else
                        dataToSend.put(content.category,dataToSend.get(content.category) + 1);

                    // reuse the bitmap of the previous cache if present, otherwise download it

                    if(content.type.equals(SMContentType.Image) && content.download) {
                            // Bitmaps are matched by content id, so an image is kept across a
                            // refresh only when the server sends the same id again.
                            if(currentBitmaps.containsKey(content.id)) {
                                content.image = currentBitmaps.get(content.id);
                            } else {
                                // The downloaded bitmap is attached to this new content object,
                                // which is the one placed in the cache below.
                                downloadImage(context,content);
                            }
                    }

             }

            // Reused bitmaps are already referenced by the new contents, so emptying this map does
            // not take them away from those contents.
            currentBitmaps.clear();

            // time to clear the cache
            caches.clearInAppContents();

            // saves the contents in the cache
            caches.addInAppContents(contents);

            // The fetch time is saved only after parsing and saving succeed; when parsing fails
            // the previous time stays, so the fetch remains due.
            caches.saveInAppContents(context);
            saveLastFetch(context,fetchedDate);

            // Send broadcast messages to notify content reception
            sendBroadcast(context,"SMReceivedInAppContent","SMDataInAppContents",dataToSend);
            // postValue can be called off the main thread; observers receive the map on the main
            // thread.
            getSdkManager().getObserverManager().getInAppContentsEvent().postValue(dataToSend);

        }
        catch (Exception e)
        {
            SMLog.e("SM_SDK", "An error occurred while parsing the content", e);
        }


    }

}
