/*
 * Defines a file-private read-only delegate that builds its value from the owner and property on
 * first read, then returns the same value after that.
 */
package com.ralreto.jh.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 延迟初始化的只读属性委托：首次读取时调用 initializer，之后返回缓存的值
 */
private class Lazy<in T, out V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {

    /**
     * EMPTY, not null, marks "not yet computed", so a null result is cached too.
     */
    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    private object EMPTY
}
