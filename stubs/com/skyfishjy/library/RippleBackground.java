// Stand-in for skyfishjy's RippleBackground (not on any registry reached
// here): a plain RelativeLayout, its ripple the background the layout gives it.
package com.skyfishjy.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleBackground extends RelativeLayout {
  public RippleBackground(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
