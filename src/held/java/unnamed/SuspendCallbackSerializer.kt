/*
 * Bridges SuspendCallback to a call-based service layer in both directions. createCallables builds
 * one function descriptor per callback method, and each descriptor invokes the matching method on
 * a real callback. createService returns a proxy whose methods forward to a CallHandler with a
 * numeric index. The index each proxy method sends (0, 1, 2) equals the position of its descriptor
 * in the list createCallables returns, so the two must keep the same order.
 */
package unnamed

import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * Adapter for [SuspendCallback] services.
 * The first of [serializers] is the serializer of the callback's result type.
 */
class SuspendCallbackSerializer<TX>(override val serializers: List<KSerializer<*>>, override val serialName: String) :
    ServiceAdapter<SuspendCallback<TX>>(), KSerializer<SuspendCallback<TX>> {
    override val displayName: String = "SuspendCallback"

    override fun createCallables(serializersModule: SerializersModule): List<ServiceFunction<SuspendCallback<TX>>> {
        // Requires serializers to hold at least one entry; an empty list throws here.
        val TS = serializers[0] // KSerializer<TS>
        val resultSerializer = Unit.serializer()
        // Comes from the given module rather than a built-in serializer; the lookup throws if the
        // module cannot supply one.
        val Throwable = serializersModule.serializer(typeOf<Throwable>()) // KSerializer<Throwable>
        return listOf(
            SuccessFunction(listOf(TS), resultSerializer),
            FailureFunction(listOf(Throwable), resultSerializer),
            CloseFunction(listOf(), resultSerializer)
        )
    }

    override fun createService(callHandler: CallHandler): SuspendCallback<TX> = SuspendCallbackImpl(callHandler)

    class SuspendCallbackImpl<TS>(val callHandler: CallHandler) :
        SuspendCallback<TS> {
        override fun success(result: TS) {
            // The cast makes any non-Unit return from the handler fail with a ClassCastException.
            callHandler(this, 0, result) as Unit
        }

        override fun failure(result: Throwable) {
            callHandler(this, 1, result) as Unit
        }

        override fun close() {
            callHandler(this, 2) as Unit
        }

    }

    class SuccessFunction<TF>(argSerializers: List<KSerializer<*>>, resultSerializer: KSerializer<*>) :
        ReturningServiceFunction<SuspendCallback<TF>>(
            "uCBo/XOg",
            "fun success(T): kotlin.Unit",
            argSerializers,
            resultSerializer
        ) {
        /**
         * The cast to TF is unchecked because of erasure, so a wrongly typed argument fails only
         * where the callback uses it.
         */
        override fun invoke(service: SuspendCallback<TF>, args: List<*>): Any? {
            return service.success(args[0] as TF)
        }
    }

    class FailureFunction<TF>(argSerializers: List<KSerializer<*>>, resultSerializer: KSerializer<*>) :
        ReturningServiceFunction<SuspendCallback<TF>>(
            "tNUxxzEe",
            "fun failure(kotlin.Throwable): kotlin.Unit",
            argSerializers,
            resultSerializer
        ) {
        override fun invoke(service: SuspendCallback<TF>, args: List<*>): Any? {
            return service.failure(args[0] as Throwable)
        }
    }

    class CloseFunction<TF>(argSerializers: List<KSerializer<*>>, resultSerializer: KSerializer<*>) :
        ReturningServiceFunction<SuspendCallback<TF>>(
            "moYx+T3e",
            "fun close(): kotlin.Unit",
            argSerializers,
            resultSerializer
        ) {
        override fun invoke(service: SuspendCallback<TF>, args: List<*>): Any? {
            return service.close()
        }
    }
}
