package navigation;

import com.dravirel.module.feature_authentication.core.navigation.AuthNavHostFragment;

/** Cast target for the fragment component; AuthNavHostFragment calls it once when attached. */
public interface NavigationFragmentInjector {
    void injectAuthNavHostFragment(AuthNavHostFragment fragment);
}
