/*
 * Extras whose map starts as a copy of the entries in initialExtras and is then read and written
 * by typed key.
 */
package app.viewmodel

class MutableExtras(initialExtras: Extras = Extras.EmptyExtras) : Extras(){
    override operator fun <T> get(key: Key<T>): T? {
        return map[key] as T?
    }

    operator fun <T> set(key: Key<T>,value:T?){
        map[key] = value
    }

    init {
        map.putAll(initialExtras.map)
    }
}
