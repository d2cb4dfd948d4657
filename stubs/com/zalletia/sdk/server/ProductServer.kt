/*
 * Stand-in for the SDK's product server, which can't be had here: an HTTP server on loopback
 * that answers POST /sdk/api/product with {"content": catalogue} and 404 for anything else.
 */
package com.zalletia.sdk.server

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import java.net.InetAddress
import java.net.InetSocketAddress

class ProductServer(port: Int, private val catalogue: JsonArray) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            if (exchange.requestMethod == "POST" && exchange.requestURI.path == "/sdk/api/product") {
                val body = JsonObject(mapOf("content" to catalogue)).toString().toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
