/*
 * Default visitor that routes each specific node kind to a more general handler, so a subclass
 * overrides only the level it needs. Constructors, property getters and setters forward to
 * visitFunction; value parameters go to visitVariable and then visitNode; the remaining kinds go
 * straight to visitNode, which returns null. visitFunction throws instead of forwarding, so every
 * function-like node ends in a throw unless a subclass overrides visitFunction or the more
 * specific method.
 */
package unnamed;

public class DefaultVisitor<R, D> implements Visitor<R, D> {
    @Override
    public R visitClass(ClassNode classNode, D data) {
        return visitNode(classNode, data);
    }

    @Override
    public R visitConstructor(ConstructorNode constructorNode, D data) {
        return visitFunction(constructorNode, data);
    }

    @Override
    public R visitPropertyGetter(PropertyGetterNode propertyGetterNode, D data) {
        return visitFunction(propertyGetterNode, data);
    }

    @Override
    public R visitModule(ModuleNode moduleNode, D data) {
        return visitNode(moduleNode, data);
    }

    @Override
    public R visitFunction(FunctionNode functionNode, D data) {
        throw null;
    }

    @Override
    public R visitPropertySetter(PropertySetterNode propertySetterNode, D data) {
        return visitFunction(propertySetterNode, data);
    }

    @Override
    public R visitPackageFragment(PackageFragmentNode packageFragmentNode, D data) {
        return visitNode(packageFragmentNode, data);
    }

    @Override
    public R visitTypeParameter(TypeParameterNode typeParameterNode, D data) {
        return visitNode(typeParameterNode, data);
    }

    @Override
    public R visitTypeAlias(TypeAliasNode typeAliasNode, D data) {
        return visitNode(typeAliasNode, data);
    }

    @Override
    public R visitReceiverParameter(ReceiverParameterNode receiverParameterNode, D data) {
        return visitNode(receiverParameterNode, data);
    }

    @Override
    public R visitPackageView(PackageViewNode packageViewNode, D data) {
        return visitNode(packageViewNode, data);
    }

    @Override
    public R visitValueParameter(ValueParameterNode valueParameterNode, D data) {
        return visitVariable(valueParameterNode, data);
    }

    /**
     * End of every chain except the function one; returning null means an unhandled kind yields no
     * result.
     */
    public R visitNode(Node node, D data) {
        return null;
    }

    /**
     * Variable kinds reuse the generic node handler; value parameters arrive here first.
     */
    public R visitVariable(VariableNode variableNode, D data) {
        return visitNode(variableNode, data);
    }

}
