/*
 * Binds the header_layout resource, whose root is a LinearLayout, to typed fields for a
 * MaterialButton, an image view and two text views. inflate creates the layout and passes it to
 * bind. bind takes the root itself as llHeader and looks up the four other ids in order, throwing
 * a NullPointerException that names the first id not found. BottomSheetLayoutBinding calls this
 * bind on its llHeader child.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;
import com.google.android.material.button.MaterialButton;

public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnHowTo;

  @NonNull
  public final AppCompatImageView imvClose;

  /**
   * The same object as the root, because bind assigns the cast root here instead of looking it up;
   * getRoot() and llHeader are interchangeable.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardId;

  private HeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnHowTo,
      @NonNull AppCompatImageView imvClose, @NonNull LinearLayout llHeader,
      @NonNull TextView tvCard, @NonNull TextView tvCardId) {
    this.rootView = rootView;
    this.btnHowTo = btnHowTo;
    this.imvClose = imvClose;
    this.llHeader = llHeader;
    this.tvCard = tvCard;
    this.tvCardId = tvCardId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView fails; otherwise the parent only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnHowTo;
      MaterialButton btnHowTo = ViewBindings.findChildViewById(rootView, id);
      if (btnHowTo == null) {
        break missingId;
      }

      id = R.id.imvClose;
      AppCompatImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      // The root is used directly because llHeader is the layout's own root. If the root is not a
      // LinearLayout, the cast throws ClassCastException, but only after btnHowTo and imvClose
      // were found.
      LinearLayout llHeader = (LinearLayout) rootView;

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvCardId;
      TextView tvCardId = ViewBindings.findChildViewById(rootView, id);
      if (tvCardId == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as llHeader.
      return new HeaderLayoutBinding((LinearLayout) rootView, btnHowTo, imvClose, llHeader, tvCard,
          tvCardId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
