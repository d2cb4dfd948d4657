/*
 * Tests loadProducts against a loopback server that serves a given catalogue. It checks which
 * entries become DataItems keyed by id and that both overloads agree. It also checks that no
 * server, no usable entry or no content gives null, and how a DataItem converts to JSON and to
 * ProductInfo.
 */
package com.zalletia.sdk.business.charge

import com.sun.net.httpserver.HttpServer
import com.zalletia.sdk.business.BusinessConfig
import com.zalletia.sdk.business.charge.HandlerProductInfos.DataItem
import com.zalletia.sdk.overseassdk.bridge.unity.UnityBridgeActivity
import com.zalletia.sdk.server.ProductServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HandlerProductInfosTest {
    /**
     * Launching the activity loads BusinessConfig.settings, which load then copies.
     */
    @Before
    fun launch() {
        Robolectric.buildActivity(UnityBridgeActivity::class.java).setup()
    }

    /**
     * Swaps in only apiUrl, then blocks until the callback completes the future. If 10 seconds
     * pass first, get throws TimeoutException and the test fails.
     */
    private fun load(apiUrl: String, params: Map<String, Any?>? = null): Map<String, DataItem>? {
        BusinessConfig.settings = BusinessConfig.settings.copy(apiUrl = apiUrl)
        val result = CompletableFuture<Map<String, DataItem>?>()
        if (params == null) HandlerProductInfos().loadProducts(2000) { result.complete(it) }
        else HandlerProductInfos().loadProducts(2000, params) { result.complete(it) }
        return result.get(10, TimeUnit.SECONDS)
    }

    /**
     * Port 0 lets the system pick a free port. Each string becomes one array element, so
     * non-object elements such as 5 reach the handler unchanged.
     */
    private fun server(vararg products: String) =
        ProductServer(0, Json.parseToJsonElement(products.joinToString(",", "[", "]")).jsonArray)

    @Test
    fun loadsUsableProductsByIdFromBothOverloads() {
        val server = server(
            """{"id":"p1","type":1,"money":"1","name":"Gem","desc":"d","num":"9","currency":"USD","game_ids":["g1",2]}""",
            """{"id":"p2","type":9,"money":"5"}""", """{"id":"p2","type":2}""", """{"type":3}""", """{"id":"p3"}""", "5"
        )
        // p1 keeps only its string game id, g1. p2 carries the second p2 entry's values, with
        // missing money, num and currency as "" and missing name, desc and game ids as null.
        // Entries lacking an id or a type are left out, and so is the bare 5.
        val expected = mapOf(
            "p1" to DataItem(1, "1", "Gem", "d", "9", "USD", mutableListOf("g1")),
            "p2" to DataItem(2, "", null, null, "", "", null)
        )
        server.use {
            assertEquals(expected, load(it.url))
            // The server ignores the body, so this checks that the params overload reaches the
            // same endpoint and parsing.
            assertEquals(expected, load(it.url, mapOf("game_id" to "g1")))
        }
        // After use closes the server, the connection fails. load must still call back, with null.
        assertNull("server not running", load(server.url))
    }

    @Test
    fun noUsableProductOrNoContentGivesNull() {
        // Only an id-less entry and a number are served, which must give null, not an empty map.
        server("""{"type":1}""", "3").use { assertNull(load(it.url)) }

        val noContent = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Answers with a 2-byte {} body that has no content key.
        noContent.createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { out -> out.write("{}".toByteArray()) } }
        noContent.start()
        try {
            assertNull(load("http://127.0.0.1:${noContent.address.port}"))
        } finally {
            noContent.stop(0)
        }
    }

    @Test
    fun dataItemBecomesJsonAndProductInfo() {
        val item = DataItem(1, "1", null, "d", "9", "USD", mutableListOf("g1"))
        val json = """{"type":1,"money":"1","name":null,"desc":"d","num":"9","currency":"USD","gameIds":["g1"]}"""
        // A null name is written as JSON null, and game ids appear under the key gameIds.
        assertEquals(Json.parseToJsonElement(json), item.toJsonElement())
        // toProductInfo turns the null name into "" and drops type and desc. It passes obj through
        // unchanged.
        assertEquals(ProductInfo("p1", "", "1", "9", "USD", 7), item.toProductInfo("p1", 7))
    }
}
