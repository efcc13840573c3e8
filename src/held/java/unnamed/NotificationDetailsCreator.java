/*
 * Rebuilds NotificationDetails from a parcel. A header read first gives the end position, and
 * field-tagged entries are then read until that end. Field 2 and field 3 are strings and field 4
 * is an int; any other id is skipped. Fields that never appear stay null or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationDetailsCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NotificationDetails notificationDetails;
        int number;
        int end;
        end = ParcelUtil.readHeader(parcel);
        number = 0;
        String s1;
        String s = null;
        s1 = null;
        while (parcel.dataPosition() < end) {
            int data = ParcelUtil.readFieldHeader(parcel);
            switch (ParcelUtil.getFieldId(data)) {
                case 2:
                    s = ParcelUtil.readString(parcel, data);
                    break;
                case 3:
                    s1 = ParcelUtil.readString(parcel, data);
                    break;
                case 4:
                    number = ParcelUtil.readInt(parcel, data);
                    break;
                default:
                    ParcelUtil.skipUnknownField(parcel, data);
                    break;
            }
        }

        // Confirms that reading stopped at end before the object is built.
        ParcelUtil.ensureAtEnd(parcel, end);
        notificationDetails = new NotificationDetails(s, s1, number);
        return notificationDetails;
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of i null slots, as Parcelable.Creator requires.
        return new NotificationDetails[i];
    }
}
