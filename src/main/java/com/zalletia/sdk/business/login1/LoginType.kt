package com.zalletia.sdk.business.login1

/** Login choices; each name is the suffix of its button's id in the login layout. */
enum class LoginType {
    fb, gp, gg, guest, huawei
}
