// Stand-in for androidx.viewbinding's ViewBinding (Google's Maven only, not reachable here):
// a generated binding's handle on its layout's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
