package unnamed

// part-ds declares these two in its ThemeColors.kt (not yet merged here): drop this file when it lands.
val ScreenBackgroundColor = ThemeColors.background()
val SectionBackgroundColor = ThemeColors.background()
