/*
 * Holds typed references to the views of the bottom_sheet_layout resource, whose root is a
 * FrameLayout. Both inflate overloads build that layout and pass its root to bind, which looks up
 * eight child ids in a fixed order. Six of those children are wrapped by calling their own binding
 * classes' bind methods, and the other two are kept as plain FrameLayouts. An instance exists only
 * when every lookup, nested ones included, succeeded.
 */
package com.jalrorix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrorix.sdk.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBarLayoutBinding clProgress;

  @NonNull
  public final PinCodeRequestLayoutBinding csPinCode;

  @NonNull
  public final ImageCardLayoutBinding flImageContainer;

  @NonNull
  public final FrameLayout howToContainer;

  @NonNull
  public final PinCodeChangeLayoutBinding llChangePin;

  @NonNull
  public final HeaderLayoutBinding llHeader;

  @NonNull
  public final MessageLayoutBinding llMessage;

  @NonNull
  public final FrameLayout taskContainer;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * found.
   */
  private BottomSheetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBarLayoutBinding clProgress, @NonNull PinCodeRequestLayoutBinding csPinCode,
      @NonNull ImageCardLayoutBinding flImageContainer, @NonNull FrameLayout howToContainer,
      @NonNull PinCodeChangeLayoutBinding llChangePin, @NonNull HeaderLayoutBinding llHeader,
      @NonNull MessageLayoutBinding llMessage, @NonNull FrameLayout taskContainer) {
    this.rootView = rootView;
    this.clProgress = clProgress;
    this.csPinCode = csPinCode;
    this.flImageContainer = flImageContainer;
    this.howToContainer = howToContainer;
    this.llChangePin = llChangePin;
    this.llHeader = llHeader;
    this.llMessage = llMessage;
    this.taskContainer = taskContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same view that was passed to bind, cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams for any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams suited to it, and attaching is done
    // separately below; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clProgress;
      // These lookups run in this order, so when several views are missing the exception names the
      // earliest one here, clProgress before csPinCode and so on.
      View clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if that child lacks one of its own
      // views, the exception comes from there and names the child's id, not a later id here.
      ProgressBarLayoutBinding binding_clProgress = ProgressBarLayoutBinding.bind(clProgress);

      id = R.id.csPinCode;
      View csPinCode = ViewBindings.findChildViewById(rootView, id);
      if (csPinCode == null) {
        break missingId;
      }
      PinCodeRequestLayoutBinding binding_csPinCode = PinCodeRequestLayoutBinding.bind(csPinCode);

      id = R.id.flImageContainer;
      View flImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer == null) {
        break missingId;
      }
      // ImageCardLayoutBinding.bind casts this child to FrameLayout and then requires its seven
      // inner ids.
      ImageCardLayoutBinding binding_flImageContainer = ImageCardLayoutBinding.bind(flImageContainer);

      id = R.id.howToContainer;
      // findChildViewById is generic, so this assignment casts the result; a view of another class
      // with this id fails with ClassCastException, not the missing-view error.
      FrameLayout howToContainer = ViewBindings.findChildViewById(rootView, id);
      if (howToContainer == null) {
        break missingId;
      }

      id = R.id.llChangePin;
      View llChangePin = ViewBindings.findChildViewById(rootView, id);
      if (llChangePin == null) {
        break missingId;
      }
      PinCodeChangeLayoutBinding binding_llChangePin = PinCodeChangeLayoutBinding.bind(llChangePin);

      id = R.id.llHeader;
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      // HeaderLayoutBinding.bind casts this child to LinearLayout and requires its four inner ids.
      HeaderLayoutBinding binding_llHeader = HeaderLayoutBinding.bind(llHeader);

      id = R.id.llMessage;
      View llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }
      // MessageLayoutBinding.bind casts this child to LinearLayout and requires tvTaskMessage and
      // tvTaskTitle.
      MessageLayoutBinding binding_llMessage = MessageLayoutBinding.bind(llMessage);

      id = R.id.taskContainer;
      FrameLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeeded; it throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new BottomSheetLayoutBinding((FrameLayout) rootView, binding_clProgress,
          binding_csPinCode, binding_flImageContainer, howToContainer, binding_llChangePin,
          binding_llHeader, binding_llMessage, taskContainer);
    }
    // getResourceName gives the package:type/name form, so a failed last lookup is reported ending
    // in id/taskContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
