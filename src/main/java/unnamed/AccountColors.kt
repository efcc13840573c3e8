package unnamed

import androidx.compose.ui.graphics.Color

// Colours of the sign-in and account screens.

/** Background of the sign-in forms. */
val ScreenBackground = Color(0xFFFFFFFF)

/** Secondary text (hints under titles). */
val TextSecondary = Color(0xFF6B6A66)

/** Text and logo drawn over the dispatch screen's gradient. */
val ForegroundColor = Color(0xFFFFFFFF)

/** Dispatch screen gradient, bottom-left to top-right. */
val GradientStartColor = Color(0xFFD7001C)
val GradientEndColor = Color(0xFFFF5E67)

/** Environment picker button of the dispatch screen (outside production). */
val EnvironmentButtonContentColor = Color(0xFFFFFFFF)
val EnvironmentButtonBackgroundColor = Color(0x33000000)

/** Base colour of the loading placeholders' shimmer. */
val ShimmerDefaultColor = Color(0xFFE8E6E1)

/** Dropdown menus (phone prefix). */
val MenuBackgroundColor = Color(0xFFFFFFFF)
val MenuItemTextColor = Color(0xFF33322E)

/** Account tab: badges, the scrim over the expanded card. */
val BadgeColor = Color(0xFFD7001C)
val SecondaryBadgeColor = Color(0xFF3D7CC9)
val ScrimColor = Color(0x80000000)
val DividerGrey = Color(0xFFE8E6E1)
val BlockBackgroundColor = Color(0xFFFFFFFF)

/** Contact form: footer behind the send buttons. */
val FooterBackgroundColor = Color(0xFFFFFFFF)

/** Fidelity: header texts and tinted bar, stepper, loading placeholders. */
val headerTextColor = Color(0xFFFFFFFF)
val headerBackgroundColor = Color(0xFFFFFFFF)
val StepperCircleColor = Color(0xFFE8E6E1)
val StepperProgressColor = Color(0xFFF7C641)
val HeaderTitleShimmerColor = Color(0x66FFFFFF)
val HeaderBarShimmerColor = Color(0x33FFFFFF)
