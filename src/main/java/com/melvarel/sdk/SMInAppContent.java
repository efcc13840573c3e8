package com.melvarel.sdk;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OptionalDataException;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * A representation of the content of an In App Content message.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public class SMInAppContent extends BaseMessage implements Externalizable {
    /**
     * Enumeration used to represent the different display mode an In App Content message can have.
     */
    @SuppressWarnings("WeakerAccess")
    public enum DisplayMode {
        /**
         * The In App Content message is displayed only once.
         */
        @SerializedName(value = "0", alternate = "once")
        OnlyOnce,

        /**
         * The In App Content message is displayed until it is replaced.
         */
        @SerializedName(value = "1", alternate = "always")
        UntilReplaced
    }

    /**
     * The protocol version
     */
    public double protocolVersion = 3.4;

    // Stays an empty string when the payload has no category.
    public String category = "";
    public SMContentType type;
    public long creationDate;
    public long expirationDate;
    public DisplayMode displayMode;
    public SMLink[] links = null;
    public boolean seen = false;
    public boolean seenInCurrentSession = false;
    public boolean download = false;
    // Transient, but writeExternal stores it separately as JPEG bytes and readExternal decodes it
    // back.
    public transient Bitmap image = null;

    // Equality and hashCode use only id, so messages with the same id are equal whatever their
    // other fields. id must not be null.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseMessage that = (BaseMessage) o;

        return id.equals(that.id);
    }

    /**
     * Returns the body of the In App Content message.
     *
     * @return The body of the In App Content message.
     */
    public String getBody() {
        return body;
    }

    /**
     * Returns the category of the In App Content message.
     *
     * @return The category of the In App Content message.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Returns the creation date of the In App Content message.
     *
     * @return The creation date of the In App Content message.
     */
    @SuppressWarnings("WeakerAccess")
    public long getCreationDate() {
        return creationDate;
    }

    /**
     * Returns the display mode of the In App Content message.
     *
     * @return The display mode of the In App Content message.
     */
    @SuppressWarnings("WeakerAccess")
    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /**
     * Returns the expiration date of the In App Content message.
     *
     * @return The expiration date of the In App Content message.
     */
    @SuppressWarnings("WeakerAccess")
    public long getExpirationDate() {
        return expirationDate;
    }

    /**
     * Returns the id of the In App Content message.
     *
     * @return The id of the In App Content message.
     */
    @SuppressWarnings("WeakerAccess")
    public String getId() {
        return id;
    }

    /**
     * Returns the image of the In App Content message.
     *
     * @return The image of the In App Content message, or null if there is none.
     */
    @SuppressWarnings("WeakerAccess")
    public Bitmap getImage() {
        return image;
    }

    /**
     * Returns the links of the In App Content message.
     *
     * @return The links of the In App Content message.
     */
    @SuppressWarnings("WeakerAccess")
    public SMLink[] getLinks() {
        return links;
    }

    /**
     * Returns the title of the In App Content message.
     *
     * @return The title of the In App Content message.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the type of the In App Content.
     *
     * @return The type of the In App Content.
     */
    @SuppressWarnings("WeakerAccess")
    public SMContentType getType() {
        return type;
    }

    /**
     * Returns whether or not the In App Content message has been seen in the current application session.
     *
     * @return false if the In App Content message has never been seen during this application session, true otherwise.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean hasBeenFirstSeenInCurrentSession() {
        return seenInCurrentSession;
    }

    /**
     * Returns whether or not the In App Content message has been seen at least once.
     *
     * @return true if the In App Content message has been seen at least once, false otherwise.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean hasBeenSeen() {
        return seen;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * @see java.io.Externalizable
     */
    public SMInAppContent() {
    }

    // Any exception stops parsing and is only logged. Fields set before the failure keep their
    // values, and logicalType stays unset.
    public SMInAppContent(String jsonString) {
        Gson gson = new Gson();
        try {
            JSONObject jsonPayload = new JSONObject(jsonString);

            // If an "sm" object exists, every later key is read from it and the top-level keys are
            // ignored.
            if (!jsonPayload.isNull("sm")) {
                jsonPayload = jsonPayload.getJSONObject("sm");
            }

            if (!jsonPayload.isNull("title")) {
                this.title = jsonPayload.getString("title");
            }
            if (!jsonPayload.isNull("body")) {
                this.body = jsonPayload.getString("body");
            }

            if (!jsonPayload.isNull("id"))
                this.id = jsonPayload.getString("id");

            if (!jsonPayload.isNull("type"))
                this.type = gson.fromJson(jsonPayload.get("type").toString(), SMContentType.class);

            if (!jsonPayload.isNull("category")) {
                this.category = jsonPayload.getString("category");
            }

            if (!jsonPayload.isNull("creation")) {
                // date can be a string or a long (unix time)
                Object date = jsonPayload.get("creation");
                // A numeric value is taken as Unix time; any other value is cast to String and
                // parsed.
                if (date instanceof Number)
                    this.creationDate = ((Number)date).longValue();
                else
                    this.creationDate = parseDate((String)date);
            }

            if (!jsonPayload.isNull("expiration")) {
                // date can be a string or a long (unix time)
                Object date = jsonPayload.get("expiration");
                if (date instanceof Number)
                    this.expirationDate = ((Number)date).longValue();
                else
                    this.expirationDate = parseDate((String)date);
            }

            // "display-mode" wins when both keys exist. Gson maps "0" or "once" to OnlyOnce and
            // "1" or "always" to UntilReplaced.
            if (!jsonPayload.isNull("display-mode") || !jsonPayload.isNull("display_mode")) {
                this.displayMode = jsonPayload.isNull("display-mode") ?
                                   gson.fromJson(jsonPayload.getString("display_mode"), DisplayMode.class) :
                                   gson.fromJson(jsonPayload.get("display-mode").toString(), DisplayMode.class);
            }

            if (!jsonPayload.isNull("data")) {
                String strData = jsonPayload.getString("data");
                // An empty data string leaves data unchanged.
                if (!strData.equals(""))
                    this.data = gson.fromJson(strData, new TypeToken<Hashtable<String, String>>() {}.getType());
            }

            if (!jsonPayload.isNull("lnks") || !jsonPayload.isNull("links")) {
                // "links" wins over "lnks" when both exist. An empty string leaves links null.
                String strLinks = (jsonPayload.isNull("links")) ? jsonPayload.getString("lnks") : jsonPayload.getString("links");
                if (!strLinks.equals(""))
                    this.links = gson.fromJson(strLinks, SMLink[].class);
            }

            if (!jsonPayload.isNull("download")) {
                int intDownload = jsonPayload.getInt("download");
                // Only the value 1 enables download; any other integer leaves it false.
                this.download = intDownload == 1;
            }

            this.logicalType = LogicalType.inAppContent;
        } catch (Exception ex) {
            SMLog.e("SM_SDK", ex.getMessage(), ex);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads must follow writeExternal's order exactly. Streams before 1.5 carry no download
        // flag and no image bytes. The image is read only if bytes remain in the stream.
        double version = (double) in.readObject();

        this.title = (String) in.readObject();
        this.body = (String) in.readObject();

        this.id = (String) in.readObject();
        this.type = (SMContentType) in.readObject();
        this.category = (String) in.readObject();

        this.creationDate = (long) in.readObject();
        this.expirationDate = (long) in.readObject();

        this.logicalType = (LogicalType) in.readObject();
        this.displayMode = (DisplayMode) in.readObject();
        this.seen = (boolean) in.readObject();
        this.data = (Hashtable<String, String>) in.readObject();
        this.links = (SMLink[]) in.readObject();

        if (version >= 1.5d) {
            this.download = (boolean) in.readObject();
            try {
                byte[] imageBytes = (byte[]) in.readObject();
                if (imageBytes != null) {
                    this.image = getBitmapHelper().decodeBitmap(imageBytes);
                }
            } catch (OptionalDataException ex) {
                if (!ex.eof) throw ex;
            }
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // download and the image bytes are always written; readExternal skips them for versions
        // below 1.5.
        out.writeObject(protocolVersion);

        out.writeObject(this.title);
        out.writeObject(this.body);

        out.writeObject(id);
        out.writeObject(type);
        out.writeObject(category);
        out.writeObject(creationDate);
        out.writeObject(expirationDate);

        out.writeObject(logicalType);
        out.writeObject(displayMode);
        out.writeObject(this.seen);
        out.writeObject(this.data);
        out.writeObject(this.links);

        out.writeObject(this.download);
        out.writeObject(getBitmapHelper().toJpegBytes(this.image));
    }

    public BitmapHelper getBitmapHelper() {
        return new BitmapHelper();
    }
}
