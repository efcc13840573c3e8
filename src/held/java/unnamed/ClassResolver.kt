/*
 * Resolves a ClassId to a descriptor by looking up its first name segment in the package scope,
 * then each later segment among the previous class's inner classes. findClass, findTypeAliasOrNull
 * and findClassOrPlaceholder all build on findClassifierOrNull and narrow or replace its result.
 */
package unnamed

import org.jetbrains.kotlin.descriptors.ClassDescriptor
import org.jetbrains.kotlin.descriptors.ClassifierDescriptor
import org.jetbrains.kotlin.descriptors.ModuleDescriptor
import org.jetbrains.kotlin.descriptors.TypeAliasDescriptor
import org.jetbrains.kotlin.incremental.components.NoLookupLocation
import org.jetbrains.kotlin.name.ClassId
import org.jetbrains.kotlin.serialization.deserialization.NotFoundClasses

fun ModuleDescriptor.findClass(classId: ClassId): ClassDescriptor? = findClassifierOrNull(classId) as? ClassDescriptor

/**
 * @returns the class descriptor, or a placeholder from [notFoundClasses] when the class cannot be found.
 */
fun ModuleDescriptor.findClassOrPlaceholder(
    classId: ClassId,
    notFoundClasses: NotFoundClasses,
): ClassDescriptor = findClass(classId) ?: notFoundClasses.getClass(classId, generateSequence(classId, ClassId::getOuterClassId).map { 0 }.toList())

fun ModuleDescriptor.findClassifierOrNull(classId: ClassId): ClassifierDescriptor? {
    // Search the module returned by zkd.a first, if any, then this module
    for (module in listOfNotNull(zkd.a(this), this)) {
        // For a relative name such as Outer.Inner this gives [Outer, Inner].
        val segments = classId.relativeClassName.pathSegments()
        var element: ClassifierDescriptor? =
            module.getPackage(classId.packageFqName)
                .memberScope.getContributedClassifier(segments.first(), NoLookupLocation.FROM_DESERIALIZATION)
        for (partName in segments.drop(1)) {
            // The cast means only the first segment can resolve to a type alias. Once any step
            // yields null or a non-class, element stays null for the remaining segments.
            element = (element as? ClassDescriptor)?.unsubstitutedInnerClassesScope?.getContributedClassifier(partName, NoLookupLocation.FROM_DESERIALIZATION)
                as? ClassDescriptor
        }
        // The first module that resolves the whole path wins, so later modules are not searched.
        if (element != null) return element
    }
    return null
}

fun ModuleDescriptor.findTypeAliasOrNull(classId: ClassId): TypeAliasDescriptor? = findClassifierOrNull(classId) as? TypeAliasDescriptor
