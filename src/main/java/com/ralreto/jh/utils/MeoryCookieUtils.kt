/*
 * Adds a saveMyCookie extension callable on any OkGo MemoryCookieStore.
 */
package com.ralreto.jh.utils

import com.lzy.okgo.cookie.store.MemoryCookieStore

fun MemoryCookieStore.saveMyCookie() {
}
