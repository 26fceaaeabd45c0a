package com.dravirel.module.feature_authentication.core.navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import navigation.AuthFragmentFactory
import navigation.NavigationFragmentInjector

/**
 * Nav host of the auth graph (base_activity's nav_host_fragment). Its child fragment manager builds
 * the auth screens through the injected [AuthFragmentFactory], so SplashFragment gets its type.
 */
class AuthNavHostFragment : NavHostFragment(), GeneratedComponentManagerHolder {
    @Inject
    lateinit var factory: AuthFragmentFactory

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as NavigationFragmentInjector).injectAuthNavHostFragment(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores the child fragments through this factory.
        childFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
    }
}
