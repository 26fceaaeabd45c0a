/*
 * Lets the fragment manager construct the authentication screens by class name, both when they are
 * first added and when it recreates them. The requested name is compared against nine fragment
 * classes, and the matching one is built with a direct constructor call. The splash fragment alone
 * gets an argument, FragmentTypes.SPLASH. Any other name falls back to the default factory, which
 * keeps unlisted fragments working as long as they can be built the default way.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.feature_authentication.presentation.email_auth.send.EmailFragment
import com.dravirel.module.feature_authentication.presentation.email_auth.success.EmailSuccessFragment
import com.dravirel.module.feature_authentication.presentation.email_auth.trouble.EmailTroubleFragment
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.presentation.buisness.BusinessInformationFragment
import com.dravirel.module.presentation.profile.UserDetailsSheet
import com.dravirel.module.ui.model.ServicesModel

class AuthFragmentFactory(model: ServicesModel) : FragmentFactory() {

    /**
     * Because the fragment manager also calls this when restoring state, each branch must build a
     * fragment equivalent to the one first shown.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when {
            // The comparison uses the fully qualified Java class name, which is the form the
            // fragment manager passes in className.
            className == SplashFragment::class.java.name ->
                SplashFragment(
                    FragmentTypes.SPLASH
                )

            className == LoginFragment::class.java.name ->
                LoginFragment()

            className == PhoneAuthFragment::class.java.name ->
                PhoneAuthFragment()

            className == PhoneOtpFragment::class.java.name ->
                PhoneOtpFragment()

            className == UserDetailsSheet::class.java.name ->
                UserDetailsSheet()

            className == BusinessInformationFragment::class.java.name ->
                BusinessInformationFragment()


            className == EmailFragment::class.java.name ->
                EmailFragment()

            className == EmailSuccessFragment::class.java.name ->
                EmailSuccessFragment()

            className == EmailTroubleFragment::class.java.name ->
                EmailTroubleFragment()

            else -> {
                // The default factory loads the class through classLoader and calls its public
                // no-argument constructor, so any fragment reaching this line needs one.
                super.instantiate(classLoader, className)
            }

        }
    }

}
