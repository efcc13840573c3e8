package com.lanlevio.chronodrive.model.loading

/** The season a launch-screen asset belongs to; GENERIC ones fit any time of the year. */
enum class SeasonalAssetType {
    GENERIC,
    SPRING,
    EASTER,
    HALLOWEEN,
}
