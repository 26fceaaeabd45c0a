/*
 * Holds the two views of search_page_collection_fragment, a RecyclerView named
 * popularCollectionList and a title TextView, together with that layout's inflate and bind
 * factories. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.search_page_collection_fragment, and bind wraps an existing view through
 * ViewDataBinding.bind. The constructor receives both views from the concrete object and stores
 * them once as final fields.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for search_page_collection_fragment: the views that the code reads from it, in field order. */
public abstract class SearchPageCollectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView popularCollectionList;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes views in slot order, so popularCollectionList must stay before title.
   */
  public SearchPageCollectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView popularCollectionList,
      TextView title) {
    // Must precede the field assignments and hands the root, the component and the field count to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.popularCollectionList = popularCollectionList;
    this.title = title;
  }

  /**
   * Delegates with a null component. When attachToRoot is false, the view is not added to root.
   */
  @NonNull
  public static SearchPageCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Calls the two-argument overload with a null component, so the layout is inflated without a
   * parent.
   */
  @NonNull
  public static SearchPageCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * Casts the result of inflateInternal; a binding of another type for this id would throw
   * ClassCastException.
   */
  @Deprecated
  @NonNull
  public static SearchPageCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchPageCollectionFragmentBinding)ViewDataBinding.<SearchPageCollectionFragmentBinding>inflateInternal(inflater, R.layout.search_page_collection_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchPageCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SearchPageCollectionFragmentBinding)ViewDataBinding.<SearchPageCollectionFragmentBinding>inflateInternal(inflater, R.layout.search_page_collection_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from search_page_collection_fragment, with a null component.
   */
  public static SearchPageCollectionFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Passes this layout's id to ViewDataBinding.bind; the cast requires a binding of this type.
   */
  @Deprecated
  public static SearchPageCollectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchPageCollectionFragmentBinding)ViewDataBinding.bind(component, view, R.layout.search_page_collection_fragment);
  }
}
