/*
 * Abstract fragment-scoped component type that gathers Hilt's FragmentComponent, the fragment view
 * model factory entry point and every listed screen injector, so one component object can be cast
 * to whichever injector a fragment asks for.
 */
package com.dravirel.module;

/**
 * A fragment that injects through this component needs its injector interface in this list. A cast
 * to an interface that is not listed, such as the one in BaseHiltFragment.inject, fails with
 * ClassCastException when the fragment attaches.
 */
public abstract class BaseScreenComponent implements dagger.hilt.android.components.FragmentComponent,
        com.dravirel.module.activities.FragmentInjector,
        com.dravirel.module.core.base.fragment.BaseFragmentInjector, com.dravirel.module.core.base.fragment.MainFragmentInjector,
        navigation.NavigationFragmentInjector,
        com.dravirel.module.feature_authentication.presentation.email_auth.send.SendEmailInjector,
        com.dravirel.module.feature_authentication.presentation.login.LoginInjector,
        com.dravirel.module.feature_authentication.presentation.phone_auth.otp.OtpInjector,
        com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneInjector,
        com.dravirel.module.feature_authentication.presentation.splash.SplashInjector,
        com.dravirel.module.libs.alertdialog.AlertDialogInjector,
        com.dravirel.module.presentation.address.address_list.AddressListInjector,
        com.dravirel.module.presentation.address.create.CreateDravirelInjector,
        com.dravirel.module.presentation.address.edit.EditDravirelInjector,
        com.dravirel.module.presentation.banner.BannerInjector,
        com.dravirel.module.presentation.buisness.BusinessInjector,
        com.dravirel.module.presentation.home.HomeInjector,
        com.dravirel.module.presentation.home.PageInjector,
        com.dravirel.module.presentation.home.ProvidersInjector,
        com.dravirel.module.presentation.map.MapInjector,
        com.dravirel.module.presentation.product.ProductCollectionInjector,
        com.dravirel.module.presentation.product.ProductInjector,
        com.dravirel.module.presentation.profile.AccountInfoInjector,
        com.dravirel.module.presentation.profile.ProfileInjector,
        com.dravirel.module.presentation.profile.ProfileWebViewInjector,
        com.dravirel.module.presentation.search.SearchFragmentComponent,
        com.dravirel.module.presentation.setting.SettingFragmentComponent,
        com.dravirel.module.presentation.time_picker.TimePickerComponent,
        com.dravirel.module.presentation.wallet.WalletFragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
