// Stand-in for Bugly's crash-reporting service, which can't be had here: it keeps and logs what is
// posted, and sends nothing.
package com.tencent.bugly.crashreport;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashReport {
  private static final List<Throwable> posted = new CopyOnWriteArrayList<>();

  private CrashReport() {}

  public static void postCatchedException(Throwable thrown) {
    posted.add(thrown);
    Log.w("CrashReport", "posted: " + thrown, thrown);
  }

  /** What has been posted so far, oldest first. */
  public static List<Throwable> getPosted() {
    return posted;
  }
}
