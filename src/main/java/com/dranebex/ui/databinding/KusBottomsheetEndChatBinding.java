/*
 * Binds the views of the kus_bottomsheet_end_chat layout. inflate builds the layout's view tree
 * and hands its root to bind, which finds the cancel and endChat buttons and wraps them, with the
 * root, in one binding object. bind casts the root to LinearLayout, so the layout's root must be
 * one.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranebex.ui.R;

/** View binding for kus_bottomsheet_end_chat: the end-chat and cancel buttons of the sheet. */
public final class KusBottomsheetEndChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button endChat;

  private KusBottomsheetEndChatBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button endChat) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.endChat = endChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusBottomsheetEndChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusBottomsheetEndChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters, and then adds the
    // root separately below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_bottomsheet_end_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusBottomsheetEndChatBinding bind(@NonNull View rootView) {
    Button cancel = rootView.findViewById(R.id.cancel);
    Button endChat = rootView.findViewById(R.id.endChat);
    // Fails at binding time, naming the layout, when either id is absent from the inflated tree.
    if (cancel == null || endChat == null) {
      throw new NullPointerException("Missing required view in kus_bottomsheet_end_chat");
    }
    return new KusBottomsheetEndChatBinding((LinearLayout) rootView, cancel, endChat);
  }
}
