/*
 * Converts between JSON objects and RippledSubmitResult for Moshi, using one adapter for the
 * integer code and one shared string adapter for the three text fields. fromJson clears one mask
 * bit per recognised key and skips any other key together with its value, while toJson writes all
 * four keys in a fixed order. When every key was seen, the plain constructor is used. Otherwise a
 * cached reflective constructor receives the mask so the declared defaults fill the gaps.
 */
package com.syrinia.blockchain.blockchains.xrp.network.rippled

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RippledSubmitResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RippledSubmitResult>() {
  /**
   * selectName returns a key's index in this list, so this order must match the numbered when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("engine_result_code",
      "engine_result_message", "error", "error_exception")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "resultCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "resultMessage")

  @Volatile
  private var constructorRef: Constructor<RippledSubmitResult>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(RippledSubmitResult)"

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): RippledSubmitResult {
    var resultCode: Int? = null
    var resultMessage: String? = null
    var error: String? = null
    var errorException: String? = null

    // Bits 0 to 3 map to the four keys in options order; for example, a body with only "error"
    // clears bit 2, giving 0xfffffffb, which differs from 0xfffffff0 and takes the reflective path
    // with bits 0, 1 and 3 still set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          resultMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          errorException = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
      return RippledSubmitResult(
          resultCode = resultCode,
          resultMessage = resultMessage,
          error = error,
          errorException = errorException,
      )
    } else {
      // The constructor looked up here takes the four fields, the int mask and a marker argument
      // passed as null; storing it lets later partial objects skip the lookup.
      val localConstructor: Constructor<RippledSubmitResult> = this.constructorRef ?:
          RippledSubmitResult::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          resultCode,
          resultMessage,
          error,
          errorException,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RippledSubmitResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("engine_result_code")
    nullableIntAdapter.toJson(writer, value_.resultCode)
    writer.name("engine_result_message")
    nullableStringAdapter.toJson(writer, value_.resultMessage)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("error_exception")
    nullableStringAdapter.toJson(writer, value_.errorException)
    writer.endObject()
  }
}
