/*
 * Exposes the seventeen views of the banner_details_fragment layout as public final fields, filled
 * once by the concrete subclass and never reassigned. The views include text fields, a Fresco
 * SimpleDraweeView for the image, a ProductListView and the scroll and bottom-bar containers.
 * Static factories inflate the layout or bind to an existing view. Each overload without a
 * component argument uses DataBindingUtil's default component and passes the call to its
 * deprecated twin. All inflation and bind paths share the single layout id, so changing it means
 * changing all four places.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.module.ui.components.ProductListView;
import com.talnelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BannerFragmentBinding extends ViewDataBinding {

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ConstraintLayout bannerInfoLayout;

  @NonNull
  public final CoordinatorLayout baseLayout;

  @NonNull
  public final RelativeLayout bottomTextLayout;

  @NonNull
  public final RelativeLayout containerBottom;

  @NonNull
  public final TextView description;

  /**
   * Being a SimpleDraweeView, the image is normally loaded through Fresco by URI or controller
   * rather than by setting a bitmap directly.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final ProductListView products;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalItems;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView viewStoreButton;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. Many share the type TextView, so passing two of them in swapped positions still
   * compiles but puts each view in the other's field.
   */
  public BannerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView arrowRight, ConstraintLayout bannerInfoLayout,
      CoordinatorLayout baseLayout, RelativeLayout bottomTextLayout,
      RelativeLayout containerBottom, TextView description, SimpleDraweeView image,
      TextView itemLabel, ProductListView products, NestedScrollView scroller, TextView subtitle,
      TextView title, TextView totalItems, TextView totalPrice, TextView totalText,
      TextView viewStoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.arrowRight = arrowRight;
    this.bannerInfoLayout = bannerInfoLayout;
    this.baseLayout = baseLayout;
    this.bottomTextLayout = bottomTextLayout;
    this.containerBottom = containerBottom;
    this.description = description;
    this.image = image;
    this.itemLabel = itemLabel;
    this.products = products;
    this.scroller = scroller;
    this.subtitle = subtitle;
    this.title = title;
    this.totalItems = totalItems;
    this.totalPrice = totalPrice;
    this.totalText = totalText;
    this.viewStoreButton = viewStoreButton;
  }

  @NonNull
  public static BannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id is banner_details_fragment even though the class is named BannerFragment. Both
    // inflate paths and bind must keep using this same id.
    return ViewDataBinding.<BannerFragmentBinding>inflateInternal(inflater, R.layout.banner_details_fragment, null, false, component);
  }

  @NonNull
  public static BannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; true adds the inflated
    // view to root immediately.
    return ViewDataBinding.<BannerFragmentBinding>inflateInternal(inflater, R.layout.banner_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BannerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a banner_details_fragment inflation.
    return (BannerFragmentBinding)bind(component, view, R.layout.banner_details_fragment);
  }
}
