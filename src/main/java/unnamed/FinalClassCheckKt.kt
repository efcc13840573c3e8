/*
 * Reports whether a reflected class descriptor has final modality and is not an enum class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

fun ClassDescriptor.isFinalNonEnum(): Boolean =
    modality == Modality.FINAL && kind != ClassKind.ENUM_CLASS
