/*
 * Fetches product definitions by POSTing to the product endpoint and turns the JSON "content"
 * array into a map from product id to DataItem. The one-argument overload sends empty params and
 * moves the callback onto TaskExecutor, while the two-argument overload calls back on whatever
 * thread ApiClient uses. DataItem can serialize itself back to JSON and convert to ProductInfo.
 */
package com.zalletia.sdk.business.charge

import com.zalletia.sdk.business.ApiClient
import com.zalletia.sdk.business.ApiUrls
import com.zalletia.sdk.common.ErrorEvent
import com.zalletia.sdk.common.ErrorReporter
import com.zalletia.sdk.common.executor.TaskExecutor
import com.zalletia.sdk.common.http.HttpRequest
import com.zalletia.sdk.common.util.JsonConvertible
import com.zalletia.sdk.common.util.JsonUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import logging.Logger

/** 处理商品信息  */
class HandlerProductInfos {
    /**
     * 加载商品信息, 回调通过 TaskExecutor 执行
     * @param timeout 请求超时
     * @param fn 商品 id 到商品信息的映射, 失败或为空时为 null
     */
    fun loadProducts(timeout: Int, fn: (Map<String, DataItem>?) -> Unit) {
        // The inner callback only forwards the result, so a null result still reaches fn through
        // TaskExecutor.
        loadProducts(timeout, emptyMap()) {
            TaskExecutor.execute { fn(it) }
        }
    }

    fun loadProducts(
        timeout: Int, params: Map<String, Any?>, fn: (Map<String, DataItem>?) -> Unit
    ) {
        val request = HttpRequest("POST", ApiUrls.url("/sdk/api/product"), timeout)
        // Any transport or API error yields null rather than a partial map.
        ApiClient.request(request, params, 0) { err, resp, _ ->
            if(err != null) fn(null)
            else {
                val body = resp!!.body()!!
                val content = JsonUtils.getArray(body, "content")
                // A body without a "content" array is reported as an error event before returning
                // null.
                if(content == null) {
                    ErrorReporter.report(
                        ErrorEvent("HandlerProductTypes_fail", "content empty")
                    )
                    fn(null)
                } else {
                    val map = mutableMapOf<String, DataItem>()
                    for(i in content) {
                        // Array entries that are not JSON objects are skipped silently.
                        if (i !is JsonObject) continue
                        val productId = JsonUtils.getString(i, "id")
                        val type = JsonUtils.getLong(i, "type")
                        val money = JsonUtils.getString(i, "money")
                        val name = JsonUtils.getString(i, "name")
                        val desc = JsonUtils.getString(i, "desc")
                        val num = JsonUtils.getString(i, "num")
                        val currency = JsonUtils.getString(i, "currency")
                        // An absent "game_ids" array gives null, and elements that are not strings
                        // are dropped from the list.
                        val gameIds = JsonUtils.getArray(i, "game_ids")?.asSequence()?.mapNotNull { JsonUtils.asString(it) }?.toMutableList()
                        // Entries lacking id or type are skipped, and a repeated id keeps the last
                        // entry. Missing money, num or currency become "", while name and desc may
                        // stay null.
                        if(productId != null && type != null) {
                            map[productId] = DataItem(type.toInt(), money ?: "",
                                name, desc, num ?: "", currency ?: "", gameIds)
                        }
                    }
                    Logger.debug(
                        tag = HandlerProductInfos::class.simpleName,
                        msg = { "request,map1=$map" }
                    )
                    // An empty map is turned into null, so callers never receive an empty map.
                    fn(if(map.isNotEmpty()) map else null)
                }
            }
        }
    }

    @Serializable
    data class DataItem(
        val type: Int,
        val money: String,
        val name: String?,
        val desc: String?,
        val num: String,
        val currency: String,
        val gameIds: MutableList<String>?
    ) : JsonConvertible {
        override fun toJsonElement(): JsonElement = Json.encodeToJsonElement(serializer(), this)

        /**
         * A null name becomes an empty string.
         */
        fun toProductInfo(id: String, obj: Any?): ProductInfo {
            return ProductInfo(
                productId = id,
                name = name ?: "",
                money = money,
                num = num,
                currency = currency,
                obj = obj
            )
        }
    }
}
