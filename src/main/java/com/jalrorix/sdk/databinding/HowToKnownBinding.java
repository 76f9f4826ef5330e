/*
 * Gives typed access to the how_to_known layout, a ConstraintLayout holding three MaterialButtons,
 * a FrameLayout, a Guideline, six image views, a RippleBackground and a TextSwitcher. Inflation
 * hands the root to bind, which adopts the root itself as clHowToKnown and resolves the other
 * thirteen ids one at a time in field order. The first id that is not found ends the search and is
 * reported by resource name in a NullPointerException. Instances are created only through bind.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class HowToKnownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnShowAgain;

  @NonNull
  public final MaterialButton btnSwitchMode;

  /**
   * The root view itself, not a child; it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clHowToKnown;

  @NonNull
  public final FrameLayout flButtonContainer;

  /**
   * A Guideline is a View, so the same child lookup finds it as it finds the other fields.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imvHandWithCardH;

  @NonNull
  public final AppCompatImageView imvHandWithCardV;

  @NonNull
  public final AppCompatImageView imvNfcBadge;

  @NonNull
  public final AppCompatImageView imvPhone;

  @NonNull
  public final AppCompatImageView imvPhoneBack;

  @NonNull
  public final AppCompatImageView imvSuccess;

  @NonNull
  public final RippleBackground rippleBg;

  @NonNull
  public final TextSwitcher tvHowToSwitcher;

  /**
   * Private, so every field is non-null by construction: bind passes only views it has checked.
   */
  private HowToKnownBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnShowAgain, @NonNull MaterialButton btnSwitchMode,
      @NonNull ConstraintLayout clHowToKnown, @NonNull FrameLayout flButtonContainer,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imvHandWithCardH,
      @NonNull AppCompatImageView imvHandWithCardV, @NonNull AppCompatImageView imvNfcBadge,
      @NonNull AppCompatImageView imvPhone, @NonNull AppCompatImageView imvPhoneBack,
      @NonNull AppCompatImageView imvSuccess, @NonNull RippleBackground rippleBg,
      @NonNull TextSwitcher tvHowToSwitcher) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnShowAgain = btnShowAgain;
    this.btnSwitchMode = btnSwitchMode;
    this.clHowToKnown = clHowToKnown;
    this.flButtonContainer = flButtonContainer;
    this.guideline = guideline;
    this.imvHandWithCardH = imvHandWithCardH;
    this.imvHandWithCardV = imvHandWithCardV;
    this.imvNfcBadge = imvNfcBadge;
    this.imvPhone = imvPhone;
    this.imvPhoneBack = imvPhoneBack;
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
  public static HowToKnownBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no LayoutParams derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToKnownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.how_to_known, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToKnownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The order of these lookups decides which id the exception names when several are missing;
      // btnCancel is checked first, tvHowToSwitcher last.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnShowAgain;
      MaterialButton btnShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAgain == null) {
        break missingId;
      }

      id = R.id.btnSwitchMode;
      MaterialButton btnSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMode == null) {
        break missingId;
      }

      // This step neither looks anything up nor updates id. If the root is not a ConstraintLayout,
      // the ClassCastException is thrown here after the three button lookups, and no id is
      // reported.
      ConstraintLayout clHowToKnown = (ConstraintLayout) rootView;

      id = R.id.flButtonContainer;
      FrameLayout flButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flButtonContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException before the null check runs.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imvHandWithCardH;
      AppCompatImageView imvHandWithCardH = ViewBindings.findChildViewById(rootView, id);
      if (imvHandWithCardH == null) {
        break missingId;
      }

      id = R.id.imvHandWithCardV;
      AppCompatImageView imvHandWithCardV = ViewBindings.findChildViewById(rootView, id);
      if (imvHandWithCardV == null) {
        break missingId;
      }

      id = R.id.imvNfcBadge;
      AppCompatImageView imvNfcBadge = ViewBindings.findChildViewById(rootView, id);
      if (imvNfcBadge == null) {
        break missingId;
      }

      id = R.id.imvPhone;
      AppCompatImageView imvPhone = ViewBindings.findChildViewById(rootView, id);
      if (imvPhone == null) {
        break missingId;
      }

      id = R.id.imvPhoneBack;
      AppCompatImageView imvPhoneBack = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoneBack == null) {
        break missingId;
      }

      id = R.id.imvSuccess;
      AppCompatImageView imvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imvSuccess == null) {
        break missingId;
      }

      id = R.id.rippleBg;
      // RippleBackground comes from an external library. The view with this id must be that class
      // or a subclass, or the assignment cast fails.
      RippleBackground rippleBg = ViewBindings.findChildViewById(rootView, id);
      if (rippleBg == null) {
        break missingId;
      }

      id = R.id.tvHowToSwitcher;
      TextSwitcher tvHowToSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToSwitcher == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and clHowToKnown refer to
      // the same view.
      return new HowToKnownBinding((ConstraintLayout) rootView, btnCancel, btnShowAgain,
          btnSwitchMode, clHowToKnown, flButtonContainer, guideline, imvHandWithCardH,
          imvHandWithCardV, imvNfcBadge, imvPhone, imvPhoneBack, imvSuccess, rippleBg,
          tvHowToSwitcher);
    }
    // Reached only by a break, after id was set to the failed lookup; for example, a missing
    // tvHowToSwitcher is reported ending in id/tvHowToSwitcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
