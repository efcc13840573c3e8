/*
 * Adapts TimeoutLogger to a call-handler protocol from both directions. For incoming calls,
 * bindCalls lists one binding per function, each with argument and result serializers, and each
 * binding casts the decoded arguments and invokes the real service. For outgoing calls,
 * createService returns a stub that turns each method into a callHandler.call with a fixed numeric
 * index. The class is also declared as a KSerializer of TimeoutLogger.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule

public class ZiplineHostService(
  override val serializers: List<KSerializer<*>>,
  override val serialName: String,
) : g6i<TimeoutLogger>(), KSerializer<TimeoutLogger> {
  /**
   * Fixed name that does not depend on the serialName passed to the constructor.
   */
  override val serviceName: String = "HostService"

  /**
   * The position of each binding in this list is the index the stub sends, so inserting or
   * reordering entries shifts every later call.
   */
  override fun bindCalls(serializersModule: SerializersModule): List<ServiceFunction<TimeoutLogger>> {
    return listOf<ServiceFunction<TimeoutLogger>>(
      SetTimeoutBinding(
          argSerializers = listOf(Int.serializer(),Int.serializer(),),
          resultSerializer = Unit.serializer(),
          ),
        ClearTimeoutBinding(
          argSerializers = listOf(Int.serializer(),),
          resultSerializer = Unit.serializer(),
          ),
        LogBinding(
          argSerializers = listOf(String.serializer(),String.serializer(),serializersModule.contextualSerializer(Throwable::class).nullable,),
          resultSerializer = Unit.serializer(),
          ),
        ServiceLeakedBinding(
          argSerializers = listOf(String.serializer(),),
          resultSerializer = Unit.serializer(),
          ),
        ServiceTypeBinding(
          argSerializers = listOf(String.serializer(),),
          resultSerializer = SerializableZiplineServiceType.serializer().nullable,
          ),
        CloseBinding(
          argSerializers = emptyList(),
          resultSerializer = Unit.serializer(),
          ),
        ServiceNamesBinding(
          argSerializers = emptyList(),
          resultSerializer = SetSerializer(String.serializer()),
          )
    )
  }

  /**
   * The stub holds no state besides the handler, so every method call goes straight through
   * callHandler.
   */
  override fun createService(callHandler: CallHandler): TimeoutLogger = ServiceStub(callHandler)

  // The numeric call indices follow the order of the bindings returned by bindCalls().
  private class ServiceStub(
    private val callHandler: CallHandler,
  ) : TimeoutLogger {
    // Index 0 pairs with SetTimeoutBinding, whose two Int serializers match id and timeoutMs in
    // this order.
    override fun scheduleTimeout(id: Int, timeoutMs: Int): Unit =
        callHandler.call(this@ServiceStub, 0, id, timeoutMs)

    override fun cancelTimeout(id: Int): Unit = callHandler.call(this@ServiceStub, 1, id)

    override fun log(
      level: String,
      message: String,
      exceptionIfAny: Throwable?,
    ): Unit = callHandler.call(this@ServiceStub, 2, level, message, exceptionIfAny)

    // Index 3 pairs with ServiceLeakedBinding, the fourth entry in bindCalls.
    override fun logEvent(name: String): Unit = callHandler.call(this@ServiceStub,
        3, name)

    // Index 4 pairs with ServiceTypeBinding, whose nullable result serializer allows this method
    // to return null.
    override fun findByName(name: String): SerializableZiplineServiceType? =
        callHandler.call(this@ServiceStub, 4, name)

    override fun close(): Unit = callHandler.call(this@ServiceStub, 5)

    // No value is cached, so each read of names makes a new call at index 6.
    override val names: Set<String>
      get() = callHandler.call(this@ServiceStub, 6)
  }

  /**
   * The function string and serializers describe the call for the binding layer, and invoke
   * receives arguments already decoded in argSerializers order.
   */
  private class SetTimeoutBinding(
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<TimeoutLogger>(
    instanceName = "aj52KUj/",
    function = "fun setTimeout(kotlin.Int, kotlin.Int): kotlin.Unit",
    argSerializers = argSerializers,
    resultSerializer = resultSerializer,
  ) {
    /**
     * Positional casts assume exactly two Int arguments; a shorter list or a wrong type fails here
     * with an exception.
     */
    override fun invoke(service: TimeoutLogger, args: List<*>): Any = service.scheduleTimeout(args[0]as Int, args[1]as Int)
  }

  private class ClearTimeoutBinding(
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<TimeoutLogger>(
    instanceName = "oO0TiwLK",
    function = "fun clearTimeout(kotlin.Int): kotlin.Unit",
    argSerializers = argSerializers,
    resultSerializer = resultSerializer,
  ) {
    override fun invoke(service: TimeoutLogger, args: List<*>): Any = service.cancelTimeout(args[0]as Int)
  }

  private class LogBinding(
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<TimeoutLogger>(
    instanceName = "Lu6/DTqp",
    function = "fun log(kotlin.String, kotlin.String, kotlin.Throwable?): kotlin.Unit",
    argSerializers = argSerializers,
    resultSerializer = resultSerializer,
  ) {
    /**
     * The cast to Throwable? lets a null third argument pass through to log unchanged.
     */
    override fun invoke(service: TimeoutLogger, args: List<*>): Any =
        service.log(args[0]as String, args[1]as String, args[2]as Throwable?)
  }

  private class ServiceLeakedBinding(
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<TimeoutLogger>(
    instanceName = "Mx/W/Edd",
    function = "fun serviceLeaked(kotlin.String): kotlin.Unit",
    argSerializers = argSerializers,
    resultSerializer = resultSerializer,
  ) {
    override fun invoke(service: TimeoutLogger, args: List<*>): Any =
        service.logEvent(args[0]as String)
  }

  private class ServiceTypeBinding(
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<TimeoutLogger>(
    instanceName = "lT3a9OTc",
    function = "fun serviceType(kotlin.String): app.cash.zipline.internal.bridge.SerializableZiplineServiceType?",
    argSerializers = argSerializers,
    resultSerializer = resultSerializer,
  ) {
    /**
     * Declared Any? rather than Any because findByName may return null.
     */
    override fun invoke(service: TimeoutLogger, args: List<*>): Any? =
        service.findByName(args[0]as String)
  }

  private class CloseBinding(
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<TimeoutLogger>(
    instanceName = "moYx+T3e",
    function = "fun close(): kotlin.Unit",
    argSerializers = argSerializers,
    resultSerializer = resultSerializer,
  ) {
    /**
     * Takes no arguments, so the args list is not read.
     */
    override fun invoke(service: TimeoutLogger, args: List<*>): Any = service.close()
  }

  private class ServiceNamesBinding(
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<TimeoutLogger>(
    instanceName = "YUpf59K9",
    function = "val serviceNames: kotlin.collections.Set<kotlin.String>",
    argSerializers = argSerializers,
    resultSerializer = resultSerializer,
  ) {
    /**
     * Reads the names property, so the binding has no arguments even though it answers a call.
     */
    override fun invoke(service: TimeoutLogger, args: List<*>): Any = service.names
  }
}
