/*
 * Provides lazy view-binding delegates for Activities and support Fragments: each property looks
 * up its View by id on first read and keeps it. The shared required helper caches the View
 * together with the Fragment root it came from, so a recreated Fragment view causes a fresh
 * lookup.
 */
package com.ralreto.jh.utils

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 按 id 绑定 View 的只读属性委托（val tv: TextView by bindView(R.id.tv)）。
 * 第一次读取时查找 View 并缓存（Fragment 的视图重建后重新查找）；找不到时抛出 IllegalStateException。
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
        required(id) { thisRef: Activity -> thisRef.findViewById<View>(id) }

/**
 * support Fragment 版本：在 onCreateView 返回的视图中查找，须在视图创建之后读取。
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
        required(id) { thisRef: Fragment -> thisRef.view?.findViewById<View>(id) }

private fun <T, V : View> required(id: Int, finder: (T) -> View?): ReadOnlyProperty<T, V> =
        object : ReadOnlyProperty<T, V> {
            private var view: V? = null
            private var root: View? = null

            override fun getValue(thisRef: T, property: KProperty<*>): V {
                // An Activity yields null here on every read, so once its View is found it stays
                // cached for the life of the delegate.
                val currentRoot = (thisRef as? Fragment)?.view
                view?.let { if (currentRoot === root) return it }
                @Suppress("UNCHECKED_CAST")
                val found = finder(thisRef) as V?
                        ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
                view = found
                root = currentRoot
                return found
            }
        }
