// Stand-in for androidx.constraintlayout's ConstraintLayout (Google's Maven only, not
// reachable here): a RelativeLayout, its children placed by RelativeLayout's android:layout_*
// rules instead of constraints.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
  public ConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
