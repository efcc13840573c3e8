/*
 * Adapts a reflected Field to the field-element interface: it is never vararg, and its type is
 * built from the field's generic type.
 */
package unnamed

import java.lang.reflect.Field

public class ReflectionField(private val member: Field) : ReflectionMember(), JavaFieldElement {
    public override val isVararg: Boolean get() = false
    public override val isEnumConstant: Boolean get() = member.isEnumConstant
    public override fun getField(): Field = member

    public override fun getType(): ReflectionType {
        return ReflectionType.create(getField().genericType)
    }
}
