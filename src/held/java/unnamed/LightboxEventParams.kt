/*
 * Carries a lightbox's variant, orientation, content list and theme id, and turns each public send
 * call into a LightboxEvent. Every send method goes through sendLightboxEvent, which builds the
 * shared fields in createEvent, adds the event type and an optional position, and hands the built
 * event to eventSink. The object is also Parcelable and flattens the same four values.
 */
package unnamed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

class LightboxEventParams(
    private val variant: LightboxVariant,
    private val orientation: LightboxOrientation,
    private val content: List<LightboxContentType>,
    private val themeId: Int
) : Parcelable {

    /**
     * While this is null, dispatchEvent still builds the event but sends nothing.
     */
    var eventSink: EventSink? = null

    fun sendOpen(context: Context) {
        sendLightboxEvent(context, LightboxEventType.LoadRequested, null)
    }

    fun sendClose(context: Context) {
        sendLightboxEvent(context, LightboxEventType.CloseRequested, null)
    }

    fun sendDetails(context: Context, position: Int) {
        sendLightboxEvent(context, LightboxEventType.DetailsRequested, position)
    }

    fun sendClick(context: Context) {
        sendLightboxEvent(context, LightboxEventType.ClickRequested, null)
    }

    private fun sendLightboxEvent(context: Context, eventType: LightboxEventType, position: Int?) {
        val builder = createEvent(context).setEventType(EventType.Lightbox).setLightboxEventType(eventType)
        // Only sendDetails passes a position, so the other event types leave it unset.
        if (position != null) builder.lightboxPosition(position)
        dispatchEvent(builder)
    }

    private fun createEvent(context: Context): LightboxEvent.Builder =
        LightboxEvent.newBuilder()
            .variant(variant)
            .orientation(orientation)
            .content(content)
            .setPlacesMaterialThemeCustomization(ThemeResolver.resolve(context, themeId))

    private fun dispatchEvent(builder: LightboxEvent.Builder) {
        eventSink?.sendEvent(builder.build())
    }

    override fun describeContents(): Int = 0

    /**
     * Enums are written as names and the list as a count followed by each name, so a reader must
     * take the values back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(variant.name)
        dest.writeString(orientation.name)
        dest.writeInt(content.size)
        content.forEach { dest.writeString(it.name) }
        dest.writeInt(themeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LightboxEventParams> = LightboxEventParamsCreator()
    }
}
