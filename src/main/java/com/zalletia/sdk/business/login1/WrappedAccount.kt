/*
 * Adapts an AccountData to LoginAccount by reading every property straight from it. Tags come from
 * one comma-separated string, so an empty string gives no tags and "a,b" gives [a, b]. Reading
 * info force-unwraps data.info, and setting info does nothing.
 */
package com.zalletia.sdk.business.login1

open class WrappedAccount(val data: AccountData): LoginAccount {
    override fun createSession(): Session = data.createSession()
    override val userId: String
        get() = data.userId
    override val name: String
        get() = data.name
    override val token: String
        get() = data.token
    override val tags: List<String>
        get() = data.tags.let {
            if(it.isEmpty()) {
                emptyList()
            } else {
                it.split(',')
            }
        }
    override var info: AccountInfo
        get() = data.info!!
        set(info) {}
}
