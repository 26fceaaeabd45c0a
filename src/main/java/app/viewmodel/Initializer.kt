package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Pairs a model class with the function that builds it from the [CreationExtras] of a request;
 * [InitializerFactory] picks the initializer whose [clazz] is the requested class.
 */
class Initializer<T>(val clazz: Class<T>, val initializer: (CreationExtras) -> T)
