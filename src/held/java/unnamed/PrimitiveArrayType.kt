/*
 * Names a list-like descriptor after its primitive, so Int becomes IntArray.
 */
package unnamed

class PrimitiveArrayType(primitive: FieldDescriptor) : ListLikeDescriptor(primitive) {
    override val name = primitive.name + "Array"
}
