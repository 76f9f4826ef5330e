/*
 * Binds the reset codes layout, whose root FrameLayout also serves as llResetCodes. bind fills the
 * button, the two chips, the expanding view, an inner container and three text views from children
 * of that root. inflate builds R.layout.reset_codes_layout and delegates to bind, so both paths go
 * through the same checks. Ids written with underscores, such as chip_card_current or tv_title,
 * map to camel-case field names. So the field name alone does not give the id spelling used in the
 * layout.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class ResetCodesLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final Chip chipCardCurrent;

  @NonNull
  public final Chip chipCardLinked;

  /**
   * Typed only as View, so callers need a cast to reach any subclass methods.
   */
  @NonNull
  public final View expandingView;

  @NonNull
  public final FrameLayout leapfrogViewsContainer;

  /**
   * This is the same object as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout llResetCodes;

  @NonNull
  public final TextView tvMessageSubtitle;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvTitle;

  private ResetCodesLayoutBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnContinue,
      @NonNull Chip chipCardCurrent, @NonNull Chip chipCardLinked, @NonNull View expandingView,
      @NonNull FrameLayout leapfrogViewsContainer, @NonNull FrameLayout llResetCodes,
      @NonNull TextView tvMessageSubtitle, @NonNull TextView tvMessageTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chipCardCurrent = chipCardCurrent;
    this.chipCardLinked = chipCardLinked;
    this.expandingView = expandingView;
    this.leapfrogViewsContainer = leapfrogViewsContainer;
    this.llResetCodes = llResetCodes;
    this.tvMessageSubtitle = tvMessageSubtitle;
    this.tvMessageTitle = tvMessageTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetCodesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetCodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.reset_codes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind throws, the root is left in parent.
    return bind(root);
  }

  @NonNull
  public static ResetCodesLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Worked case: if the tv_title view is absent, the seven earlier lookups and the root cast all
    // pass. The thrown message then ends with id/tv_title, the resource name, not the field name
    // tvTitle.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chip_card_current;
      Chip chipCardCurrent = ViewBindings.findChildViewById(rootView, id);
      if (chipCardCurrent == null) {
        break missingId;
      }

      id = R.id.chip_card_linked;
      Chip chipCardLinked = ViewBindings.findChildViewById(rootView, id);
      if (chipCardLinked == null) {
        break missingId;
      }

      id = R.id.expandingView;
      View expandingView = ViewBindings.findChildViewById(rootView, id);
      if (expandingView == null) {
        break missingId;
      }

      id = R.id.leapfrog_views_container;
      FrameLayout leapfrogViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (leapfrogViewsContainer == null) {
        break missingId;
      }

      // Cast instead of looked up, because the root is this view. A root of another type throws
      // ClassCastException after five successful lookups.
      FrameLayout llResetCodes = (FrameLayout) rootView;

      id = R.id.tvMessageSubtitle;
      TextView tvMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ResetCodesLayoutBinding((FrameLayout) rootView, btnContinue, chipCardCurrent,
          chipCardLinked, expandingView, leapfrogViewsContainer, llResetCodes, tvMessageSubtitle,
          tvMessageTitle, tvTitle);
    }
    // getResourceName returns package:id/entry, using the id spelling from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
