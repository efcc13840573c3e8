package com.lanlevio.chronodrive.util.enumclass

/** A contact's civility; [apiValue] is what the contact API takes as gender. NONE: not chosen yet. */
enum class CivilityEnum(val apiValue: String) {
    NONE(""),
    MADAM("MRS"),
    SIR("MR"),
}
