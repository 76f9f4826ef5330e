/*
 * Binds the PIN request layout. inflate builds R.layout.pin_code_request_layout and passes its
 * root to bind. bind resolves each required child by id and returns a binding holding them, or
 * throws NullPointerException naming the first one missing. csPinCode is the root
 * LinearLayoutCompat itself, the same object getRoot() returns. The fields are final, so a binding
 * keeps the views it was built from.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PinCodeRequestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final Button btnForgotCode;

  /**
   * Alias of rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayoutCompat csPinCode;

  @NonNull
  public final TextInputEditText etPinCode;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final TextInputLayout tilPinCode;

  private PinCodeRequestLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnContinue, @NonNull Button btnForgotCode,
      @NonNull LinearLayoutCompat csPinCode, @NonNull TextInputEditText etPinCode,
      @NonNull FrameLayout flLayout, @NonNull TextInputLayout tilPinCode) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnForgotCode = btnForgotCode;
    this.csPinCode = csPinCode;
    this.etPinCode = etPinCode;
    this.flLayout = flLayout;
    this.tilPinCode = tilPinCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and with attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater only uses parent for layout params.
    // If the flag is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pin_code_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind fails, the root is left in parent.
    return bind(root);
  }

  @NonNull
  public static PinCodeRequestLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Checks run in field order, and the break leaves id on the failed lookup. For example, if
    // flLayout is missing, btnContinue, btnForgotCode and etPinCode are found, and the message
    // ends in id/flLayout.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnForgotCode;
      Button btnForgotCode = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotCode == null) {
        break missingId;
      }

      // The root is cast, not searched, because it is the csPinCode view. A root of another type
      // throws ClassCastException after the two button lookups.
      LinearLayoutCompat csPinCode = (LinearLayoutCompat) rootView;

      id = R.id.etPinCode;
      TextInputEditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.tilPinCode;
      TextInputLayout tilPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPinCode == null) {
        break missingId;
      }

      return new PinCodeRequestLayoutBinding((LinearLayoutCompat) rootView, btnContinue, btnForgotCode,
          csPinCode, etPinCode, flLayout, tilPinCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
