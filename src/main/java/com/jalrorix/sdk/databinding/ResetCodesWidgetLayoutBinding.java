/*
 * Binds the reset codes widget, a FrameLayout that nests three included layouts and a plain task
 * container. bind finds each included root by id and passes it to that layout's own bind. As a
 * result, the widget exposes child bindings instead of bare views. A view missing inside an
 * included layout throws from the child's bind, with the inner id. inflate builds
 * R.layout.reset_codes_widget_layout and hands the root to bind.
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

public final class ResetCodesWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included PIN change layout, whose root carries R.id.llChangePin.
   */
  @NonNull
  public final PinCodeChangeLayoutBinding llChangePin;

  @NonNull
  public final HeaderLayoutBinding llHeader;

  @NonNull
  public final ResetCodesLayoutBinding resetCodes;

  @NonNull
  public final FrameLayout taskContainer;

  private ResetCodesWidgetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PinCodeChangeLayoutBinding llChangePin, @NonNull HeaderLayoutBinding llHeader,
      @NonNull ResetCodesLayoutBinding resetCodes, @NonNull FrameLayout taskContainer) {
    this.rootView = rootView;
    this.llChangePin = llChangePin;
    this.llHeader = llHeader;
    this.resetCodes = resetCodes;
    this.taskContainer = taskContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetCodesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetCodesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. If the flag is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.reset_codes_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetCodesWidgetLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Found as a plain View, then handed to PinCodeChangeLayoutBinding.bind, which casts it to
      // LinearLayout and checks its eight children. If one of those is missing, bind throws there
      // with the inner id, for example id/etPinCode, before llHeader is searched.
      id = R.id.llChangePin;
      View llChangePin = ViewBindings.findChildViewById(rootView, id);
      if (llChangePin == null) {
        break missingId;
      }
      PinCodeChangeLayoutBinding llChangePinBinding = PinCodeChangeLayoutBinding.bind(llChangePin);

      id = R.id.llHeader;
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      HeaderLayoutBinding llHeaderBinding = HeaderLayoutBinding.bind(llHeader);

      // The root of this included layout goes to ResetCodesLayoutBinding.bind, which requires it
      // to be a FrameLayout and checks its eight children.
      id = R.id.reset_codes;
      View resetCodes = ViewBindings.findChildViewById(rootView, id);
      if (resetCodes == null) {
        break missingId;
      }
      ResetCodesLayoutBinding resetCodesBinding = ResetCodesLayoutBinding.bind(resetCodes);

      // A plain FrameLayout, bound directly with no nested binding.
      id = R.id.taskContainer;
      FrameLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      return new ResetCodesWidgetLayoutBinding((FrameLayout) rootView, llChangePinBinding,
          llHeaderBinding, resetCodesBinding, taskContainer);
    }
    // This covers only the four outer ids, because failures inside nested binds throw from those
    // methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
