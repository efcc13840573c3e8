package unnamed

/** Preferences kept with the date they were stored on; no caller reads it yet. */
interface DatedPreferencesManager
