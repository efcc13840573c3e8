package unnamed

/** Volume of a Kamino video player: muted or full. */
enum class VolumeLevel(val value: Float) {
    MUTE(0f),
    MAX(1f);

    companion object {
        /** A volume of 0 is [MUTE]; any other volume, or none read, is [MAX]. */
        fun fromValue(value: Float?): VolumeLevel = if (value == 0f) MUTE else MAX
    }
}
