/*
 * Rebuilds a ParcelableItemList from a Parcel by reading an Int count, then that many items
 * through ParcelableItem.CREATOR, in order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelCreator : Parcelable.Creator<ParcelableItemList> {
    override fun createFromParcel(parcel: Parcel): ParcelableItemList {
        // The count must be read before the items to mirror how the list was written. A count of 0
        // yields an empty list, and a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        val count = parcel.readInt()
        val customData = ArrayList<ParcelableItem>(count)
        repeat(count) {
            customData.add(ParcelableItem.CREATOR.createFromParcel(parcel))
        }
        return ParcelableItemList(customData)
    }

    override fun newArray(size: Int): Array<ParcelableItemList?> {
        return arrayOfNulls(size)
    }
}
