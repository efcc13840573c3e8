/*
 * Describes an enum as a serial descriptor whose elements are built lazily: the element at each
 * index becomes an Object-kind descriptor named "<serialName-arg>.<elementName>" with no children.
 * equals and hashCode use only the serial name and the element names, so two instances with the
 * same names compare equal whatever their element descriptors hold. getElement and getElements
 * both read the same cached array.
 */
package unnamed

import kotlin.collections.joinToString

class ElementsDescriptor(
    name: String,
    elementsCount: Int
) : GeneratedSerialDescriptor(name, elementsCount = elementsCount) {
    override val kind: DescriptorKind
        get() = DescriptorKind.Enum

    /**
     * Built once, on the first getElement or getElements call, with one entry per index from 0 to
     * elementsCount - 1.
     */
    private val elementDescriptors: Array<FieldDescriptor> by lazy {
        Array<FieldDescriptor>(elementsCount) {
            buildDescriptor(
                "$name.${getElementName(it)}",
                CompositeKind.Object,
                emptyArray(),
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any FieldDescriptor can be equal here, not only this class, as long as its kind is the
        // Enum instance and its names match.
        if (other !is FieldDescriptor) return false
        if (other.kind !== DescriptorKind.Enum) return false
        if (serialName != other.serialName) return false
        if (cachedElementNames(this) != cachedElementNames(other)) return false
        return true
    }

    override fun getElement(index: Int): FieldDescriptor {
        // Indexing the array directly means an index outside 0 until elementsCount throws
        // IndexOutOfBoundsException.
        return getElements()[index]
    }

    override fun hashCode(): Int {
        val result = serialName.hashCode()
        var elementsHashCode = 1
        for (elementName in elementNames(this)) {
            // For names ["A", "B"] the value is 31 * (31 * 1 + "A".hashCode()) + "B".hashCode(); a
            // null name contributes 0.
            elementsHashCode = 31 * elementsHashCode + (elementName?.hashCode() ?: 0)
        }
        return 31 * result + elementsHashCode
    }

    override fun toString(): String {
        return elementNames(this).joinToString(", ", "$serialName(", ")")
    }

    fun getElements(): Array<FieldDescriptor> {
        return elementDescriptors
    }
}
