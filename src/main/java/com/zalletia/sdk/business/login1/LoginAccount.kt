/*
 * Declares what a logged-in account exposes: name, token, user id, info, tags and a way to create
 * a Session.
 */
package com.zalletia.sdk.business.login1

interface LoginAccount {
    val name: String
    val token: String
    val userId: String
    var info: AccountInfo
    val tags: List<String>

    fun createSession(): Session


}
