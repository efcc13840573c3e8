package backend

import com.lanlevio.chronodrive.model.api.cart.PostCartBody
import com.lanlevio.chronodrive.model.api.cart.PostCartBodyContent
import com.lanlevio.chronodrive.model.product.Product
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppBackend
import unnamed.DeliveryMode

/**
 * Two answers the server computes, read through the app's own Retrofit services (ProductService
 * v1/products, CartsService v1/carts...) as the configuration points them at the server.
 */
@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    private val app = AppBackend()

    @After
    fun stop() = app.stop()

    @Test
    fun searchReturnsTheProductsMatchingTheTypedWord() = runBlocking {
        val found = app.api.productService.getProductsAsync(searchTerm = "café", page = 1, size = 20).body()!!
        assertEquals(
            listOf("Café moulu arabica 250 g", "Café en grains pur arabica 1 kg"),
            found.content!!.map { it.labels?.productLabel }
        )
        // image paths are put behind the environment's static host, here this server
        val image = with(Product) { found.content!!.first().formatProductImagesUrls(app.environment.imagesBaseUrl) }
            .images!!.thumbnails!!.single()
        OkHttpClient().newCall(Request.Builder().url(image).build()).execute().use {
            assertEquals(200, it.code)
            assertEquals("image/png", it.header("Content-Type"))
        }
    }

    @Test
    fun addingAProductTwiceDoublesItsQuantityAndTheTotal() = runBlocking {
        val carts = app.api.cartsService
        val cartId = carts.postCartAsync(null, DeliveryMode.DRIVE.type, "1045").body()!!.id()
        val line = PostCartBody(listOf(PostCartBodyContent("search", "200301", 1)), false)
        var once = 0.0
        for (i in 1..2) {
            assertEquals(i, carts.postCartItemsAsync(cartId, line).body()!!.content!!.single().quantity)
            val cart = carts.getCartFromCartId(cartId).body()!!
            assertEquals(i, cart.items!!.single().quantity)
            if (i == 1) once = cart.totalPrice() else assertEquals(2 * once, cart.totalPrice(), 0.001)
        }
        assertEquals(0.99, once, 0.001)
    }
}
