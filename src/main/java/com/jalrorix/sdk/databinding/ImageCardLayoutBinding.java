/*
 * Binds the image_card_layout resource, whose root is a FrameLayout, to typed fields for a
 * ConstraintLayout, a FrameLayout with an image view, three more image views and a
 * RippleBackground. inflate produces the layout and calls bind. BottomSheetLayoutBinding also
 * calls bind directly on its flImageContainer child, so the ids required here must exist inside
 * the bottom sheet too. Lookups run in field order, and the first missing id is reported.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;
import com.skyfishjy.library.RippleBackground;

public final class ImageCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGenericImage;

  @NonNull
  public final AppCompatImageView customImage;

  @NonNull
  public final FrameLayout flCustomImage;

  /**
   * The root itself, so within BottomSheetLayoutBinding, both this field and getRoot() of its
   * nested binding are the view with id flImageContainer.
   */
  @NonNull
  public final FrameLayout flImageContainer;

  @NonNull
  public final AppCompatImageView ivHandCardHorizontal;

  @NonNull
  public final AppCompatImageView ivHandCardVertical;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final RippleBackground rippleBackgroundNfc;

  /**
   * Private, so only bind builds instances, after all lookups succeeded.
   */
  private ImageCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGenericImage, @NonNull AppCompatImageView customImage,
      @NonNull FrameLayout flCustomImage, @NonNull FrameLayout flImageContainer,
      @NonNull AppCompatImageView ivHandCardHorizontal,
      @NonNull AppCompatImageView ivHandCardVertical, @NonNull AppCompatImageView ivPhone,
      @NonNull RippleBackground rippleBackgroundNfc) {
    this.rootView = rootView;
    this.clGenericImage = clGenericImage;
    this.customImage = customImage;
    this.flCustomImage = flCustomImage;
    this.flImageContainer = flImageContainer;
    this.ivHandCardHorizontal = ivHandCardHorizontal;
    this.ivHandCardVertical = ivHandCardVertical;
    this.ivPhone = ivPhone;
    this.rippleBackgroundNfc = rippleBackgroundNfc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view stays detached and its layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.image_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clGenericImage;
      // The generic lookup casts on assignment, so this id must belong to a ConstraintLayout, or a
      // ClassCastException is thrown before the null check.
      ConstraintLayout clGenericImage = ViewBindings.findChildViewById(rootView, id);
      if (clGenericImage == null) {
        break missingId;
      }

      id = R.id.customImage;
      AppCompatImageView customImage = ViewBindings.findChildViewById(rootView, id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.flCustomImage;
      // customImage is looked up before flCustomImage, so if both are missing, the exception names
      // customImage.
      FrameLayout flCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (flCustomImage == null) {
        break missingId;
      }

      // The root is adopted without a lookup or an id update; a root that is not a FrameLayout
      // throws ClassCastException here, after the first three lookups.
      FrameLayout flImageContainer = (FrameLayout) rootView;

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
      // Last lookup: every earlier id must already be present for this one to be checked.
      RippleBackground rippleBackgroundNfc = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackgroundNfc == null) {
        break missingId;
      }

      // rootView and flImageContainer receive the same view.
      return new ImageCardLayoutBinding((FrameLayout) rootView, clGenericImage, customImage,
          flCustomImage, flImageContainer, ivHandCardHorizontal, ivHandCardVertical, ivPhone,
          rippleBackgroundNfc);
    }
    // id still holds the lookup that failed; for example, a missing ivPhone is reported ending in
    // id/ivPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
