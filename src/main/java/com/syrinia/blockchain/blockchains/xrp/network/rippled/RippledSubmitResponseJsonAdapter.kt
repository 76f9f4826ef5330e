/*
 * Converts between JSON objects and RippledSubmitResponse for Moshi, reading and writing a single
 * "result" key whose value is handed to the adapter Moshi supplies for RippledSubmitResult. While
 * reading, fromJson records in a bitmask whether that key appeared. If it appeared, the plain
 * constructor is called; otherwise a reflective constructor receives the mask so Kotlin applies
 * the declared default for the missing parameter. That reflective constructor is looked up once
 * and cached in a volatile field shared by later calls.
 */
package com.syrinia.blockchain.blockchains.xrp.network.rippled

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RippledSubmitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RippledSubmitResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableRippledSubmitResultAdapter: JsonAdapter<RippledSubmitResult?> =
      moshi.adapter(RippledSubmitResult::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<RippledSubmitResponse>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(RippledSubmitResponse)"

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): RippledSubmitResponse {
    var result_: RippledSubmitResult? = null

    // mask0 starts with all bits set, and bit 0 is cleared when "result" is read, so 0xfffffffe
    // means the key was present even if its value was JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result_ = nullableRippledSubmitResultAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return RippledSubmitResponse(
          result = result_,
      )
    } else {
      val localConstructor: Constructor<RippledSubmitResponse> = this.constructorRef ?:
          RippledSubmitResponse::class.java.getDeclaredConstructor(RippledSubmitResult::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          result_,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RippledSubmitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableRippledSubmitResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
