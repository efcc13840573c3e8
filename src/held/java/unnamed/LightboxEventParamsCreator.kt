package unnamed

import android.os.Parcel
import android.os.Parcelable

internal class LightboxEventParamsCreator : Parcelable.Creator<LightboxEventParams> {
    /**
     * Fields are read in write order: two enum names, a count-prefixed list of flag names, then an
     * int.
     */
    override fun createFromParcel(parcel: Parcel) = LightboxEventParams(
        enumValueOf<LightboxEventType>(parcel.readString()!!),
        enumValueOf<LightboxEventSource>(parcel.readString()!!),
        List(parcel.readInt()) { enumValueOf<LightboxEventFlag>(parcel.readString()!!) },
        parcel.readInt()
    )

    override fun newArray(size: Int) = Array<LightboxEventParams?>(size, { null })
}
