/*
 * Injection entry point that SettingFragmentBase.inject invokes on its generated component.
 */
package com.dravirel.module.presentation.setting;

public interface SettingFragmentComponent {
    void injectSettingsFragment();
}
