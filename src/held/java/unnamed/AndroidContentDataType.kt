package unnamed

import kotlin.jvm.JvmInline

/**
 * The types of data that Android Autofill recognizes.
 */
@Immutable
@JvmInline
internal value class AndroidContentDataType internal constructor(
    val androidAutofillType: Int
) : ContentDataType
