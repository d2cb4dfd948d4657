/*
 * Carries one product's id, name, money, num, currency and an untyped obj.
 */
package com.zalletia.sdk.business.charge

data class ProductInfo(
    val productId: String,
    val name: String,
    val money: String,
    val num: String,
    val currency: String,
    val obj: Any?
)
