/*
 * Clipboard helpers that copy any value's string form as plain text and read back the first clip
 * item's text. When the clipboard service is unavailable, copying does nothing and reading returns
 * the default.
 */
package com.rallato.card_coin.flutter.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView

fun Context.copyToClipboard(value: Any, label: String = "") {
  val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    ?: return
  val clip = ClipData.newPlainText(label, value.toString())
  clipboard.setPrimaryClip(clip)
}

fun TextView.copyTextToClipboard(label: String = "") {
  context.copyToClipboard(text.toString(), label)
}

fun Context.getFromClipboard(defValue: CharSequence? = null): CharSequence? {
  val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    ?: return defValue
  val clip = clipboard.primaryClip
  // A missing or empty clip yields defValue. Otherwise the text of item 0 is returned, which may
  // be null for a non-text item.
  if (clip == null || clip.itemCount == 0) return defValue
  return clip.getItemAt(0).text
}
