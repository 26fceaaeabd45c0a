package com.dravirel.module.core.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dravirel.module.MainActivity
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.ui.model.ServicesModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the screens hosted by MainActivity. [fragmentType] names the screen for analytics.
 * The Hilt-style Java bases (…FragmentBase, Hilt…Fragment, BaseHiltFragment) override one of
 * [inject], [injectIfNeeded] or [injectMembers] and cast [generatedComponent] to their injector.
 */
abstract class MainFragment(val fragmentType: FragmentTypes? = null) : Fragment(),
    GeneratedComponentManager<Any> {

    private val componentLock = Any()

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /** The fragment component, built once from the host activity's component. */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    /** Member injection; the generated bases override the form they use. */
    open fun inject() {}

    open fun injectIfNeeded() {}

    open fun injectMembers() {}

    /** Title shown for the screen; empty unless a screen names one. */
    open fun getTitle(): String = ""

    /** Name sent with the screen view; defaults to the [fragmentType] name. */
    open fun getScreenName(): String? = fragmentType?.name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getScreenName()?.let { Segment.screen(it) }
    }

    /** The hosting MainActivity; throws when the fragment is not attached to one. */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    fun mainActivity(): MainActivity = requireActivity() as MainActivity

    /** The app-wide state. */
    fun servicesModel(): ServicesModel = ServicesModel.instance()

    fun model(): ServicesModel = ServicesModel.instance()

    fun appModel(): ServicesModel = ServicesModel.instance()
}
