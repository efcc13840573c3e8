/*
 * Holds an in-app message built from server JSON, with fields read from an "sm" object when one is
 * present and from the top level otherwise. Gson decodes the nested type, data map, buttons, map
 * markers and tags. Parse errors are logged rather than thrown, so fields read before the failure
 * are kept. Instances are persisted through Externalizable: writeExternal writes a version number
 * and then every field, and readExternal reads them back in the same order. The stored version
 * decides which of the later field groups are present.
 */
package com.melvarel.sdk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

import org.json.JSONObject;

public class InternalInAppMessage extends BaseMessage implements Externalizable
{
    public SMMessageType messageType;

    public SMNotificationButton[] buttons;

    /**
     * Written first by writeExternal. readExternal reads markers and dates only from 3.4 and
     * profile, metadata and tags only from 4.5, so a field appended to writeExternal needs a
     * higher version and a matching check in readExternal.
     */
    public double version = 4.5;

    public SMMapMarker[] mapMarkers = null;

    public long creationDate = 0;
    public long expirationDate = 0;
    public long receptionDate = 0;

    public String profile = "";
    public String metadata = "";
    public String[] tags = null;

    /**
     * Empty constructor, needed by Externalizable
     */
    public InternalInAppMessage()
    {
        super();
        buttons = null;
        receptionDate = 0;
        mapMarkers = null;
        creationDate = 0;
        expirationDate = 0;
        profile = "";
        metadata = "";
        tags = null;
    }

    /**
     * Errors are swallowed by init, so invalid JSON gives a partly filled message; logicalType is
     * set in every case.
     */
    public InternalInAppMessage(String realTimeMessageJson)
    {
        init(realTimeMessageJson);
        logicalType = LogicalType.inAppMessage;
    }

    private void init(String realTimeMessageJson)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(realTimeMessageJson);
            JSONObject objSM;
            if (!jsonObject.isNull("sm"))
                objSM = jsonObject.getJSONObject("sm");
            else
                objSM = jsonObject;
            populateFromJson(objSM);
        }
        catch (Exception e)
        {
            SMLog.e("SM_SDK", e.getMessage(),e);
        }
    }

    public void populateFromJson(JSONObject jsonObject) throws Exception
    {
        Gson jsonParser = new Gson();
        if (!jsonObject.isNull("title"))
            title = jsonObject.getString("title");
        if (!jsonObject.isNull("body"))
        {
            body = jsonObject.getString("body");

            // An integer type of 4 marks a map message: the body holds a JSON array of markers,
            // which is decoded into mapMarkers and then cleared. A type sent as the string "4"
            // fails the Integer check and the body is kept as text.
            if(!body.isEmpty() && !jsonObject.isNull("type") && jsonObject.get("type") instanceof Integer && jsonObject.getInt("type") == 4) {
                mapMarkers = jsonParser.fromJson(body,SMMapMarker[].class);
                body = "";
            }
        }
        if (!jsonObject.isNull("id"))
            id = jsonObject.getString("id");
        if (!jsonObject.isNull("type"))
        {
            // The raw JSON text of type is decoded by Gson into the SMMessageType enum.
            messageType = jsonParser.fromJson(jsonObject.get("type").toString(), SMMessageType.class);
        }
        if (!jsonObject.isNull("data"))
        {
            String dataString = jsonObject.get("data").toString();

            if (!dataString.equals(""))
            {
                // The TypeToken keeps the generic type, so Gson builds a Hashtable of String keys
                // and String values.
                data = jsonParser.fromJson(dataString, new TypeToken<Hashtable<String, String>>(){}.getType());
            }
        }

        if (!jsonObject.isNull("btn") || !jsonObject.isNull("links"))
        {
            String bString;

            // When both keys are present, links is used and btn is ignored.
            if (!jsonObject.isNull("links"))
                bString = jsonObject.get("links").toString();
            else
                bString = jsonObject.get("btn").toString();


            if (!bString.equals(""))
            {
                buttons = jsonParser.fromJson(bString, SMNotificationButton[].class);
            }
        }

        if (!jsonObject.isNull("creation"))
        {
            Object objCreation = jsonObject.get("creation");
            // A number is taken as is and anything else goes through parseDate. A value that is
            // neither fails the String cast, and init logs it and skips the remaining fields.
            if (objCreation instanceof Number)
                creationDate = ((Number) objCreation).longValue();
            else
                creationDate = parseDate((String) objCreation);            
        }
        if (!jsonObject.isNull("expiration"))
        {
            Object objExpiration = jsonObject.get("expiration");
            // Same rule as creation: a number is kept as is and anything else is passed to
            // parseDate.
            if (objExpiration instanceof Number)
                expirationDate = ((Number) objExpiration).longValue();
            else
                expirationDate = parseDate((String) objExpiration);            
        }
        if(!jsonObject.isNull("context")) {
            // getJSONObject throws when context is not an object; init catches this, and metadata,
            // tags and profile keep their defaults.
            JSONObject context = jsonObject.getJSONObject("context");

            if(!context.isNull("metadata"))
                metadata = context.getString("metadata");

            if(!context.isNull("tags")) {
                String tagsString = context.get("tags").toString();
                if(!tagsString.equals(""))
                    tags = jsonParser.fromJson(tagsString,String[].class);
            }

            if(!context.isNull("profile"))
                profile = context.getString("profile");

        }        
    }

    public long getCreationDate()
    {
        return creationDate;
    }

    public long getExpirationDate()
    {
        return expirationDate;
    }

    public long getReceptionDate()
    {
        return receptionDate;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException
    {
        // Fields must be read in exactly the order writeExternal writes them. The casts are to
        // wrapper types because writeObject boxes the primitives (double to Double, long to Long).
        double fileVersion = (Double)objectInput.readObject();
        title = (String)objectInput.readObject();
        body = (String)objectInput.readObject();
        id = (String)objectInput.readObject();
        messageType = (SMMessageType)objectInput.readObject();
        receptionDate = (Long)objectInput.readObject();
        buttons = (SMNotificationButton[])objectInput.readObject();
        data = (Hashtable<String, String>)objectInput.readObject();
        logicalType = (LogicalType)objectInput.readObject();

        // Data written before version 3.4 lacks these fields, so they keep the defaults set by the
        // no-arg constructor, which Externalizable calls before readExternal.
        if(fileVersion >= 3.4) {
            mapMarkers = (SMMapMarker[])objectInput.readObject();
            creationDate = (Long) objectInput.readObject();
            expirationDate = (Long) objectInput.readObject();
        }

        if(fileVersion >= 4.5) {
            profile = (String)objectInput.readObject();
            metadata = (String)objectInput.readObject();
            tags = (String[])objectInput.readObject();
        }
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException
    {
        // Every field is written unconditionally, so each write produces the layout of the current
        // version.
        objectOutput.writeObject(version);
        objectOutput.writeObject(title);
        objectOutput.writeObject(body);
        objectOutput.writeObject(id);
        objectOutput.writeObject(messageType);
        objectOutput.writeObject(receptionDate);
        objectOutput.writeObject(buttons);
        objectOutput.writeObject(data);
        objectOutput.writeObject(logicalType);
        objectOutput.writeObject(mapMarkers);
        objectOutput.writeObject(creationDate);
        objectOutput.writeObject(expirationDate);
        objectOutput.writeObject(profile);
        objectOutput.writeObject(metadata);
        objectOutput.writeObject(tags);
    }
}
