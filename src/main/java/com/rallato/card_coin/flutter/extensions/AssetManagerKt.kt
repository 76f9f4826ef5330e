/*
 * Reads a JSON file from the app assets into one string.
 */
package com.rallato.card_coin.flutter.extensions

import android.content.res.AssetManager
import java.io.BufferedReader
import java.io.InputStreamReader

fun AssetManager.readJsonFileToString(fileName: String): String {
    // ".json" is appended here, so callers pass the bare name.
    val inputStream = this.open("${fileName}.json")
    BufferedReader(InputStreamReader(inputStream)).use { bufferedReader ->
        val stringBuilder = StringBuilder()
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        return stringBuilder.toString()
    }
}
