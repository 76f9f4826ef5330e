/*
 * Holds typed references to the views of the PIN change layout, so callers do not look views up by
 * id themselves. Both inflate overloads build R.layout.pin_code_change_layout and pass its root to
 * bind. bind checks each required child in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The root serves as both llChangePin and getRoot(), so
 * those two are the same LinearLayout. All fields are final and are set once by the private
 * constructor.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class PinCodeChangeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSaveCode;

  @NonNull
  public final TextInputEditText etNewPinCode;

  @NonNull
  public final TextInputEditText etPinCode;

  @NonNull
  public final TextInputEditText etPinCodeConfirm;

  /**
   * This is the same object as rootView, because bind casts the root into it instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout llChangePin;

  @NonNull
  public final TextInputLayout tilNewPinCode;

  @NonNull
  public final TextInputLayout tilPinCode;

  @NonNull
  public final TextInputLayout tilPinCodeConfirm;

  @NonNull
  public final TextView tvScreenTitle;

  private PinCodeChangeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSaveCode, @NonNull TextInputEditText etNewPinCode,
      @NonNull TextInputEditText etPinCode, @NonNull TextInputEditText etPinCodeConfirm,
      @NonNull LinearLayout llChangePin, @NonNull TextInputLayout tilNewPinCode,
      @NonNull TextInputLayout tilPinCode, @NonNull TextInputLayout tilPinCodeConfirm,
      @NonNull TextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnSaveCode = btnSaveCode;
    this.etNewPinCode = etNewPinCode;
    this.etPinCode = etPinCode;
    this.etPinCodeConfirm = etPinCodeConfirm;
    this.llChangePin = llChangePin;
    this.tilNewPinCode = tilNewPinCode;
    this.tilPinCode = tilPinCode;
    this.tilPinCodeConfirm = tilPinCodeConfirm;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, and attaching is done by hand below.
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pin_code_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PinCodeChangeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Worked case: if etPinCode is absent, the lookups of btnSaveCode and etNewPinCode succeed,
    // then id holds R.id.etPinCode at the break. The message then ends with a resource name of the
    // form package:id/etPinCode.
    missingId: {
      id = R.id.btnSaveCode;
      MaterialButton btnSaveCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCode == null) {
        break missingId;
      }

      id = R.id.etNewPinCode;
      TextInputEditText etNewPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etNewPinCode == null) {
        break missingId;
      }

      id = R.id.etPinCode;
      TextInputEditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.etPinCodeConfirm;
      TextInputEditText etPinCodeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPinCodeConfirm == null) {
        break missingId;
      }

      // The root is cast, not looked up, because llChangePin is the root. A root that is not a
      // LinearLayout throws ClassCastException here, but only after the four earlier lookups have
      // succeeded.
      LinearLayout llChangePin = (LinearLayout) rootView;

      id = R.id.tilNewPinCode;
      TextInputLayout tilNewPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPinCode == null) {
        break missingId;
      }

      id = R.id.tilPinCode;
      TextInputLayout tilPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPinCode == null) {
        break missingId;
      }

      id = R.id.tilPinCodeConfirm;
      TextInputLayout tilPinCodeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilPinCodeConfirm == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      TextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      return new PinCodeChangeLayoutBinding((LinearLayout) rootView, btnSaveCode, etNewPinCode,
          etPinCode, etPinCodeConfirm, llChangePin, tilNewPinCode, tilPinCode, tilPinCodeConfirm,
          tvScreenTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
