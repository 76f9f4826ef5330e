/*
 * Gives typed access to the how_to_unknown layout: a ConstraintLayout root with two
 * MaterialButtons, a Guideline, three image views, a RippleBackground and a TextSwitcher. inflate
 * builds the layout and hands it to bind. bind adopts the root as clHowToUnknown and then looks up
 * the other eight ids in order, throwing a NullPointerException that names the first missing one.
 * Apart from the root, its ids are a subset of those HowToKnownBinding requires.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;
import com.google.android.material.button.MaterialButton;
import com.skyfishjy.library.RippleBackground;

public final class HowToUnknownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnShowAgain;

  /**
   * The root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clHowToUnknown;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imvHandWithCardH;

  @NonNull
  public final AppCompatImageView imvPhone;

  @NonNull
  public final AppCompatImageView imvSuccess;

  @NonNull
  public final RippleBackground rippleBg;

  @NonNull
  public final TextSwitcher tvHowToSwitcher;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private HowToUnknownBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnShowAgain, @NonNull ConstraintLayout clHowToUnknown,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imvHandWithCardH,
      @NonNull AppCompatImageView imvPhone, @NonNull AppCompatImageView imvSuccess,
      @NonNull RippleBackground rippleBg, @NonNull TextSwitcher tvHowToSwitcher) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnShowAgain = btnShowAgain;
    this.clHowToUnknown = clHowToUnknown;
    this.guideline = guideline;
    this.imvHandWithCardH = imvHandWithCardH;
    this.imvPhone = imvPhone;
    this.imvSuccess = imvSuccess;
    this.rippleBg = rippleBg;
    this.tvHowToSwitcher = tvHowToSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView fails; otherwise the parent only
    // shapes LayoutParams.
    View root = inflater.inflate(R.layout.how_to_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToUnknownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Checked first, so when several views are missing, btnCancel is the one named.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnShowAgain;
      MaterialButton btnShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAgain == null) {
        break missingId;
      }

      // The root is adopted without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, after both buttons were found, with no id reported.
      ConstraintLayout clHowToUnknown = (ConstraintLayout) rootView;

      id = R.id.guideline;
      // The generic lookup casts on assignment, so a wrong-class view with this id throws
      // ClassCastException, not the missing-view exception.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imvHandWithCardH;
      AppCompatImageView imvHandWithCardH = ViewBindings.findChildViewById(rootView, id);
      if (imvHandWithCardH == null) {
        break missingId;
      }

      id = R.id.imvPhone;
      AppCompatImageView imvPhone = ViewBindings.findChildViewById(rootView, id);
      if (imvPhone == null) {
        break missingId;
      }

      id = R.id.imvSuccess;
      AppCompatImageView imvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imvSuccess == null) {
        break missingId;
      }

      id = R.id.rippleBg;
      RippleBackground rippleBg = ViewBindings.findChildViewById(rootView, id);
      if (rippleBg == null) {
        break missingId;
      }

      id = R.id.tvHowToSwitcher;
      TextSwitcher tvHowToSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToSwitcher == null) {
        break missingId;
      }

      // rootView and clHowToUnknown receive the same view.
      return new HowToUnknownBinding((ConstraintLayout) rootView, btnCancel, btnShowAgain,
          clHowToUnknown, guideline, imvHandWithCardH, imvPhone, imvSuccess, rippleBg,
          tvHowToSwitcher);
    }
    // Reached only through a break, so id always holds the failed lookup; a missing rippleBg is
    // reported ending in id/rippleBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
