/*
 * Binds the progress indicator layout, whose root ConstraintLayout also serves as clProgress.
 * inflate builds R.layout.progress_bar_layout and calls bind. bind looks up the two images, the
 * circular indicator and the value text in that order. It returns a binding holding them, or
 * throws NullPointerException with the resource name of the first one that is absent.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final AppCompatImageView imvExclamation;

  @NonNull
  public final AppCompatImageView imvSuccess;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvProgressValue;

  private ProgressBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgress, @NonNull AppCompatImageView imvExclamation,
      @NonNull AppCompatImageView imvSuccess, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView tvProgressValue) {
    this.rootView = rootView;
    this.clProgress = clProgress;
    this.imvExclamation = imvExclamation;
    this.imvSuccess = imvSuccess;
    this.progressBar = progressBar;
    this.tvProgressValue = tvProgressValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below. If the flag is true and parent is null, addView throws
    // NullPointerException, and a failing bind leaves the root already attached.
    View root = inflater.inflate(R.layout.progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup. No id is set for this step, because the root is never searched
      // for.
      ConstraintLayout clProgress = (ConstraintLayout) rootView;

      id = R.id.imvExclamation;
      AppCompatImageView imvExclamation = ViewBindings.findChildViewById(rootView, id);
      if (imvExclamation == null) {
        break missingId;
      }

      id = R.id.imvSuccess;
      AppCompatImageView imvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imvSuccess == null) {
        break missingId;
      }

      // If only progressBar is missing, both images resolve, id holds R.id.progressBar at the
      // break, and tvProgressValue is never looked up.
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgressValue;
      TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      return new ProgressBarLayoutBinding((ConstraintLayout) rootView, clProgress, imvExclamation,
          imvSuccess, progressBar, tvProgressValue);
    }
    // Runs only after a break, when id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
