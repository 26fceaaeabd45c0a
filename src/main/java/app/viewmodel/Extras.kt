/*
 * A typed key-value store for extras, where EmptyExtras answers null for every key and ignores its
 * inherited map.
 */
package app.viewmodel

sealed class Extras {
    val map:MutableMap<Key<*>,Any?> = mutableMapOf()
    abstract operator fun <T> get(key: Key<T>): T?
    interface Key<T>
    object EmptyExtras:Extras(){
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }
}
