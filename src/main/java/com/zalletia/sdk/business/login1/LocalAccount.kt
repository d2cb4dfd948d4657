/*
 * Keeps a local account in memory with the user id, expiry and account flag from the constructor,
 * and an empty token, name and tags. Setting info stores it and writes the account to default
 * storage under the local account key. Until info is set, reading it gives a new AccountInfo built
 * from two nulls, which is not stored.
 */
package com.zalletia.sdk.business.login1

import com.zalletia.sdk.business.StorageKeys
import com.zalletia.sdk.business.defaultStorage
import com.zalletia.sdk.common.storage.Storage

class LocalAccount: LoginAccount {
    constructor(userId: String, expiry: Long, account: Boolean) {
        this.userId = userId
        this.expiry = expiry
        this.account = account
    }

    private val expiry: Long
    override val userId: String
    private val account: Boolean

    private var storedInfo: AccountInfo? = null

    /**
     * A local session always passes true as the second argument. Expiry and account come from the
     * constructor.
     */
    override fun createSession(): Session = Session(expiry, true, account)
    override val token: String
        get() = ""
    override val tags: List<String>
        get() = emptyList()
    override val name: String
        get() = ""

    override var info: AccountInfo
        get() = storedInfo ?: AccountInfo(null, null)
        set(info) {
            storedInfo = info
            saveToStorage()
        }

    private fun saveToStorage() {
        Storage.defaultStorage().put(StorageKeys.localAccountKey, toString())
    }

    override fun toString(): String {
        // Parts are joined with ^, and a missing info token or label becomes empty text; expiry
        // 100, user id u1 and no info give 100^u1^^.
        return "$expiry^$userId^${storedInfo?.token ?: ""}^${storedInfo?.label ?: ""}"
    }
}
