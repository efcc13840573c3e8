/*
 * Registers the image pipeline's mappers, keyer, fetcher factories and decoder factories on a
 * registry builder, and picks how a running request job is wrapped for disposal. Requests with
 * view targets hand their job to the view's request manager; all others wrap it directly.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build

fun ComponentRegistry.Builder.registerComponents(options: ImageLoaderImpl.Options): ComponentRegistry.Builder {
    addMapper(UriMapper(), Uri::class)
    addMapper(IntMapper(), Int::class)
    addKeyer(ImageUriKeyer(), ImageUri::class)
    addFetcherFactory(AssetUriFetcher.Factory(), ImageUri::class)
    addFetcherFactory(ContentUriFetcher.Factory(), ImageUri::class)
    addFetcherFactory(ResourceUriFetcher.Factory(), ImageUri::class)
    addFetcherFactory(DrawableFetcher.Factory(), Drawable::class)
    // The same limiter reference goes to both decoder factories, so they share it.
    val intConcurrencyFactory = decodeLimiter(options.maxParallelism)
    // The hardware decoder factory is added only when allowed, and then ahead of the
    // premultiplied-alpha one in registration order.
    if (options.isHardwareBitmapAllowed()) {
        addDecoderFactory(HardwareConfigInterceptor.Factory(intConcurrencyFactory))
    }
    addDecoderFactory(PremultipliedAlphaInterceptor.Factory(intConcurrencyFactory, options.exifStrategy))
    return this
}

fun ImageLoaderImpl.Options.isHardwareBitmapAllowed(): Boolean {
    // All three must hold: for example, API 28 gives false even with allowHardware set and
    // HARDWARE_SAFE.
    return Build.VERSION.SDK_INT >= 29 && allowHardware && exifStrategy == ExifStrategy.HARDWARE_SAFE
}

fun createFetcher(request: ImageRequest, job: Deferred<out ImageResult>): RequestDisposable {
    return if (request.target is ViewTarget) {
        getRequestManager((request.target as ViewTarget).view).getDisposable(job)
    } else {
        RetrofitFetcher(job)
    }
}

fun isCustomFetchRequest(request: ImageRequest): Boolean {
    // True when the request is tied to a view, through its target or size resolver, or has a
    // lifecycle.
    return request.target is ViewTarget || request.sizeResolver is ViewSizeResolver || request.lifecycle != null
}
