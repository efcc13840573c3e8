/*
 * Preference reads return an empty string for missing keys, and writes go through apply, so they
 * finish on disk after the call returns. Objects are read either at once through readFile, which
 * returns null on any failure, or through FileReader with a callback; writes go through
 * FileWriter.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;

/**
 * Strings live in the private "MelvarelSDK" preferences; objects go to app files through Java
 * serialization.
 */
class StorageManager {

    public StorageManager()
    {
    }

    public FileReader getFileReader()
    {
        return new FileReader();
    }

    public FileWriter getFileWriter()
    {
        return new FileWriter();
    }

    public SharedPreferences getPreferences(Context context)
    {
        return context.getSharedPreferences("MelvarelSDK", Context.MODE_PRIVATE);
    }

    public String getPreference(Context context, String key)
    {

        // A missing key and a stored empty string both come back as "".
        return getPreferences(context).getString(key, "");
    }

    public Object loadObject(Context context, String fileName)
    {
        return readFile(context, fileName);
    }

    /**
     * The bundle holds every requested key, with "" for each key not present in the preferences.
     */
    public Bundle getPreferencesBundle(Context context, String[] keys)
    {
        SharedPreferences preferences = getPreferences(context);
        Bundle metadata = new Bundle();

        for (String currentKey : keys)
        {
            metadata.putString(currentKey, preferences.getString(currentKey, ""));
        }
        return metadata;
    }

    public void savePreference(Context context, String key, String value)
    {
        SharedPreferences preferences = getPreferences(context);
        // Each key and value is written to the debug log.
        SMLog.d("SM_SDK", "Saving " + key + ": " + value);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void writeFile(Context context, String filename, Object data)
    {
        getFileWriter().execute(context, filename, data);
    }

    public void saveBundle(Context context, Bundle bundle, String[] keySubset)
    {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        if (keySubset == null)
        {
            // A null subset means every key in the bundle is saved.
            keySubset = bundle.keySet().toArray(new String[0]);
        }

        for (String currentKey : keySubset)
        {
            // A missing or non-string entry gives null here, and putString with null removes that
            // key from the preferences.
            String value = bundle.getString(currentKey);
            SMLog.d("SM_SDK", "Saving " + currentKey + ": " + value);
            editor.putString(currentKey, value);
        }
        editor.apply();
    }

    /**
     * Returns null if the file does not exist, if reading runs out of memory, or if any exception
     * occurs, such as a class that cannot be deserialized.
     */
    public static Object readFile(Context context, String filename)
    {
        Object object = null;
        try
        {
            File f = context.getFileStreamPath(filename);
            if (f != null && f.exists())
            {
                FileInputStream inputStream = context.openFileInput(filename);
                try
                {
                    ObjectInput objectInputStream = createObjectInput(inputStream);
                    object = objectInputStream.readObject();
                    objectInputStream.close();
                } finally
                {
                    // Runs even when readObject throws, so the file stream is closed on every path
                    // after it opens.
                    inputStream.close();
                }
            }
        } catch (OutOfMemoryError e)
        {
            SMLog.e("SM_SDK", "File too big", e);
        } catch (Exception e)
        {
            SMLog.e("SM_SDK", "Failed to read the file", e);
        }
        return object;
    }

    /**
     * A separate factory for the stream that reads the serialized object.
     */
    public static ObjectInput createObjectInput(FileInputStream inputStream) throws Exception
    {
        return new ObjectInputStream(inputStream);
    }

    public void readFileAsync(Context context, String filename, GlobalCallback globalCallback)
    {
        // Returns at once; FileReader delivers the loaded object through the callback.
        getFileReader().execute(context, filename, globalCallback);
    }
}
