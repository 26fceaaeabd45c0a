/*
 * Exposes the four views of the search_page_collection_item layout as typed fields and offers ways
 * to obtain that binding. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and bind wraps a view tree that already exists. In both paths the concrete subclass
 * receives the found views and hands them to the constructor, which stores them once.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for search_page_collection_item: the views that the code reads from it, in field order. */
public abstract class SearchPageCollectionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextView label;

  /**
   * Stores the views in the order the subclass passes them. Because the fields are final, they
   * point at the same views for the binding's whole life.
   */
  public SearchPageCollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discountText,
      ImageView image,
      LinearLayout imageLayout,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountText = discountText;
    this.image = image;
    this.imageLayout = imageLayout;
    this.label = label;
  }

  @NonNull
  public static SearchPageCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means the default one is used. With attachToRoot true the new tree is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SearchPageCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The only two-argument overload takes a component, so null lands there. The tree gets no
    // parent and no attachment, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SearchPageCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchPageCollectionItemBinding)ViewDataBinding.<SearchPageCollectionItemBinding>inflateInternal(inflater, R.layout.search_page_collection_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchPageCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SearchPageCollectionItemBinding)ViewDataBinding.<SearchPageCollectionItemBinding>inflateInternal(inflater, R.layout.search_page_collection_item, null, false, component);
  }

  public static SearchPageCollectionItemBinding bind(@NonNull View view) {
    // Expects a view inflated from search_page_collection_item, and passes no component.
    return bind(view, null);
  }

  @Deprecated
  public static SearchPageCollectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchPageCollectionItemBinding)ViewDataBinding.bind(component, view, R.layout.search_page_collection_item);
  }
}
