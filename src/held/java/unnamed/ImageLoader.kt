/*
 * Declares a loader that takes requests either by enqueueing them, which returns a handle at once,
 * or by a suspending execute that returns the result. It also exposes its components, defaults and
 * optional disk and memory caches. The nested Builder collects these settings and, in build, fills
 * every setting that was never assigned with a default. The dispatcher and both caches are wrapped
 * in lazy, so their creation waits until first use.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext

interface ImageLoader {

    val components: nw2

    val defaults: tp7.b

    val diskCache: e4a?

    val memoryCache: dv4?

    fun enqueue(request: tp7): cx4

    suspend fun execute(request: tp7): bq7

    class Builder(
        context: Context,
    ) {
        private val context = dk3.b(context)

        val componentsBuilder = er5.a()

        private var defaults: tp7.b = tp7.b.p
        /**
         * A null here means the setting was never assigned, which makes build supply the default.
         */
        private var backgroundDispatcher: Lazy<CoroutineContext>? = null
        private var diskCacheLazy: Lazy<e4a?>? = null
        private var memoryCacheLazy: Lazy<dv4?>? = null
        private var eventListenerFactory: ei5.c? = null
        private var components: nw2? = null

        companion object {

            private fun createDefaultDispatcher(): hp9 = sw4.c().o2()

            private fun createMemoryCache() = gdh.d()

            private fun createDiskCache(builder: Builder): e4a {
                // The builder is passed in so the disk cache is made from the context the builder
                // converted and stored, not from the raw constructor argument.
                return e4a.a().d(builder.context).b()
            }
        }

        /**
         * This value goes to the components argument of bbd.a. The output of componentsBuilder
         * instead ends up inside the copied defaults.
         */
        fun setComponents(components: nw2): Builder = apply {
            this.components = components
        }

        fun build(): ImageLoader {
            val defaults = defaults.copy(components = componentsBuilder.a())
            return bbd(
                bbd.a(
                    context = context,
                    defaults = defaults,
                    backgroundDispatcherValue = backgroundDispatcher ?: lazy { createDefaultDispatcher() },
                    diskCacheLazy = diskCacheLazy ?: lazy { createDiskCache(this) },
                    memoryCacheLazy = memoryCacheLazy ?: lazy { createMemoryCache() },
                    eventListenerFactory = eventListenerFactory ?: ei5.c.b,
                    components = components ?: nw2(),
                    logger = null,
                ),
            )
        }
    }
}
