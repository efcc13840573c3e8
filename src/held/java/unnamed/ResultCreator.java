/*
 * Rebuilds a ParcelableLabel from a parcel: it reads where this object's data ends, then loops
 * over header-tagged fields, taking field 1 as the int index and field 2 as the label string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates {@link ParcelableLabel} instances from parcels. */
public final class ResultCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel in) {
        // Fields absent from the parcel keep these defaults: index 0 and a null label.
        int index = 0;
        int fieldId;
        String label = null;

        // Position at which this object's data ends
        int end = ParcelUtil.readSize(in);
        while (in.dataPosition() < end) {
            int readAhead = ParcelUtil.readHeaderField(in);
            fieldId = ParcelUtil.fieldId(readAhead);
            switch (fieldId) {
                case 1:
                    index = ParcelUtil.readInt(in, readAhead);
                    break;
                case 2:
                    label = ParcelUtil.readString(in, readAhead);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields do not stop decoding.
                    ParcelUtil.skipUnknown(in, readAhead);
                    break;
            }
        }
        ParcelUtil.skipTo(in, end);
        return new ParcelableLabel(index, label);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableLabel[size];
    }
}
