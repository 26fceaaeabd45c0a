/*
 * Holds the single image view of a banner page and offers factories that inflate
 * R.layout.home_page_banners_item or wrap a view already inflated from it. All overloads funnel
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The concrete
 * subclass the library selects supplies the image reference through the constructor.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talnelio.R;

/** Binding for home_page_banners_item: the views that the code reads from it, in field order. */
public abstract class HomePageBannersItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView image;

  /**
   * Receives the image view already found by the subclass; the observed-field count is forwarded
   * to ViewDataBinding untouched.
   */
  public HomePageBannersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static HomePageBannersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBannersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, no attachment and no binding component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageBannersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageBannersItemBinding)ViewDataBinding.<HomePageBannersItemBinding>inflateInternal(inflater, R.layout.home_page_banners_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageBannersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageBannersItemBinding)ViewDataBinding.<HomePageBannersItemBinding>inflateInternal(inflater, R.layout.home_page_banners_item, null, false, component);
  }

  public static HomePageBannersItemBinding bind(@NonNull View view) {
    // Delegates with a null component; the view is expected to be the root of a
    // home_page_banners_item inflation.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBannersItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageBannersItemBinding)ViewDataBinding.bind(component, view, R.layout.home_page_banners_item);
  }
}
