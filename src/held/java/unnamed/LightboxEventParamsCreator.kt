package unnamed

import android.os.Parcel
import android.os.Parcelable

internal class LightboxEventParamsCreator : Parcelable.Creator<LightboxEventParams> {
    /**
     * Fields are read in write order: two enum names, a count-prefixed list of content-type names,
     * then an int.
     */
    override fun createFromParcel(parcel: Parcel) = LightboxEventParams(
        enumValueOf<LightboxVariant>(parcel.readString()!!),
        enumValueOf<LightboxOrientation>(parcel.readString()!!),
        List(parcel.readInt()) { enumValueOf<LightboxContentType>(parcel.readString()!!) },
        parcel.readInt()
    )

    override fun newArray(size: Int) = Array<LightboxEventParams?>(size, { null })
}
