/*
 * Parcelable pair of an int and a string, written as field 1 and field 2 inside a header block;
 * CREATOR is a ResultCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLabel extends SafeParcelableBase
{
    public static final Parcelable.Creator<ParcelableLabel> CREATOR = new ResultCreator();
    public final int number;
    public final String label;

    public ParcelableLabel(int i, String s)
    {
        number = i;
        label = s;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        int k = ParcelWriter.beginHeader(out);
        ParcelWriter.writeInt(out, 1, number);
        ParcelWriter.writeString(out, 2, label, false);
        // k is the position that beginHeader returned; finishHeader uses it to close the block
        // around both fields.
        ParcelWriter.finishHeader(out, k);
    }
}
