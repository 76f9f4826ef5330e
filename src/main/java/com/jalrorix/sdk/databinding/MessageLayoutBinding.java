/*
 * Binds the message_layout resource, a LinearLayout root holding two text views. bind adopts the
 * root as llMessage, then requires tvTaskMessage and tvTaskTitle in that order.
 * BottomSheetLayoutBinding calls this bind on its own llMessage child.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;

public final class MessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root and as getRoot().
   */
  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvTaskMessage;

  @NonNull
  public final TextView tvTaskTitle;

  private MessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMessage,
      @NonNull TextView tvTaskMessage, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.llMessage = llMessage;
    this.tvTaskMessage = tvTaskMessage;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a LinearLayout throws ClassCastException at
      // once. The exception path below is reached only by a break after id has been set.
      LinearLayout llMessage = (LinearLayout) rootView;

      id = R.id.tvTaskMessage;
      TextView tvTaskMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskMessage == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      // Checked after tvTaskMessage, so if both are missing, only tvTaskMessage is named.
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new MessageLayoutBinding((LinearLayout) rootView, llMessage, tvTaskMessage,
          tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing tvTaskTitle, for example, is reported ending in id/tvTaskTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
