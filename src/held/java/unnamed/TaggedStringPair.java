/*
 * Parcelable holder of a key, a value and an integer tag, all fixed once constructed. CREATOR is a
 * ParcelCreator2 made once in the static block. writeToParcel writes the key, value and tag as
 * fields 1, 2 and 3 inside an object header, so those field numbers define this object's parcel
 * layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TaggedStringPair extends SafeParcelableBase {
    public static final Parcelable.Creator<TaggedStringPair> CREATOR;
    public final int tag;
    public final String key;
    public final String value;

    static {
        CREATOR = new ParcelCreator2();
    }

    /**
     * Arguments come in key, value, tag order, unlike the tag-first field declarations.
     */
    public TaggedStringPair(String key, String value, int tag) {
        this.key = key;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned at the header start is handed back to finishObjectHeader once all
        // three fields are written.
        int headerPosition = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeString(out, 1, this.key, false);
        ParcelWriter.writeString(out, 2, this.value, false);
        ParcelWriter.writeInt(out, 3, this.tag);
        ParcelWriter.finishObjectHeader(out, headerPosition);
    }
}
