/*
 * Builds ViewModels by matching the requested class against each Initializer's clazz and calling
 * its initializer with the CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerFactory(vararg val initializers:Initializer<*>): ViewModelProvider.Factory {

    /**
     * The overload without extras always throws, so this factory works only where the
     * CreationExtras overload is called.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var vm:ViewModel? = null
        // the last matching initializer decides the result
        initializers.forEach {
            if(it.clazz == modelClass)
                // A later match whose result is not a ViewModel resets vm to null, which ends in
                // the exception below.
                it.initializer(extras).let { vm = if(it is ViewModel) it else null }
        }
        return if(vm==null)
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        else
            vm as T
    }
}
