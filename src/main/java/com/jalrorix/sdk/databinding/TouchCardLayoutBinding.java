/*
 * Binds the touch-card layout: three images, a RippleBackground view from the skyfishjy library,
 * and the root ConstraintLayout. The root is also exposed as rlTouchCard. inflate builds
 * R.layout.touch_card_layout and routes the root through bind. bind returns a filled binding or
 * throws NullPointerException naming the first missing view.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;
import com.skyfishjy.library.RippleBackground;

public final class TouchCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHandCardHorizontal;

  @NonNull
  public final AppCompatImageView ivHandCardVertical;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final RippleBackground rippleBackgroundNfc;

  /**
   * This is the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout rlTouchCard;

  private TouchCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHandCardHorizontal,
      @NonNull AppCompatImageView ivHandCardVertical, @NonNull AppCompatImageView ivPhone,
      @NonNull RippleBackground rippleBackgroundNfc, @NonNull ConstraintLayout rlTouchCard) {
    this.rootView = rootView;
    this.ivHandCardHorizontal = ivHandCardHorizontal;
    this.ivHandCardVertical = ivHandCardVertical;
    this.ivPhone = ivPhone;
    this.rippleBackgroundNfc = rippleBackgroundNfc;
    this.rlTouchCard = rlTouchCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below. If the flag is true and parent is null, addView throws
    // NullPointerException, and a failing bind leaves the root already attached.
    View root = inflater.inflate(R.layout.touch_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchCardLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Lookups run in field order. For example, if ivPhone is missing, both hand-card images
    // resolve, the exception names id/ivPhone, and rippleBackgroundNfc is never checked.
    missingId: {
      id = R.id.ivHandCardHorizontal;
      AppCompatImageView ivHandCardHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHandCardHorizontal == null) {
        break missingId;
      }

      id = R.id.ivHandCardVertical;
      AppCompatImageView ivHandCardVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivHandCardVertical == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rippleBackgroundNfc;
      RippleBackground rippleBackgroundNfc = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackgroundNfc == null) {
        break missingId;
      }

      // The root cast comes after all four lookups. So a root that is not a ConstraintLayout
      // throws ClassCastException only when every child was found.
      ConstraintLayout rlTouchCard = (ConstraintLayout) rootView;

      return new TouchCardLayoutBinding((ConstraintLayout) rootView, ivHandCardHorizontal,
          ivHandCardVertical, ivPhone, rippleBackgroundNfc, rlTouchCard);
    }
    // id still holds the failed lookup, because nothing changes it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
