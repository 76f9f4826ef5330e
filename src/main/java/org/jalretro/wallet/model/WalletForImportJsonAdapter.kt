/*
 * Converts WalletForImport to and from a JSON object with Moshi. Reading matches each key against
 * five fixed names and passes the value to an adapter for its type. It also clears one bit of a
 * mask for every field it sees. When all five fields were seen, the primary constructor is called.
 * Otherwise a Kotlin default-arguments constructor, found by reflection, receives the mask so that
 * missing fields take their declared defaults. Writing emits all five keys, with cryptoFromMEW
 * under "Crypto".
 */
package org.jalretro.wallet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletForImportJsonAdapter(moshi: Moshi) : JsonAdapter<WalletForImport>() {

    /**
     * selectName returns indexes in this order, so the when branches in fromJson depend on it.
     * Matching is case-sensitive, which keeps "crypto" and "Crypto" apart.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address", "crypto", "Crypto", "id", "version")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    private val nullableWalletCryptoAdapter: JsonAdapter<WalletCrypto?> =
        moshi.adapter(WalletCrypto::class.java, emptySet(), "crypto")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "version")

    /**
     * Holds the reflective constructor lookup, done on first use by the mask path and then reused.
     * Concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<WalletForImport>? = null

    override fun toString(): String {
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("WalletForImport")
        return sb.append(')').toString()
    }

    override fun fromJson(reader: JsonReader): WalletForImport? = with(reader) {
        // All 32 bits start set. Bits 0 to 4 stand for address, crypto, cryptoFromMEW, id and
        // version, and each bit is cleared once its key is read, even when the value is null.
        var mask0 = -1
        var address: String? = null
        var crypto: WalletCrypto? = null
        var cryptoFromMEW: WalletCrypto? = null
        var id: String? = null
        var version: Int? = 0
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    crypto = nullableWalletCryptoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    cryptoFromMEW = nullableWalletCryptoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    version = intAdapter.fromJson(reader)
                    // An explicit JSON null for version is rejected because the field is a
                    // non-null Int.
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xffffffe0 means that exactly the low five bits are cleared. Example: with only
        // "address" and "version" present, the mask is 0xffffffee and bits 1 to 3 stay set, so the
        // default constructor gives crypto, cryptoFromMEW and id their null defaults.
        @Suppress("DEPRECATION")
        return if (mask0 == 0xffffffe0.toInt()) {
            // Every parameter was read, invoke the primary constructor directly.
            WalletForImport(
                address,
                crypto,
                cryptoFromMEW,
                id,
                version!!
            )
        } else {
            val localConstructor = constructorRef ?:
                WalletForImport::class.java.getDeclaredConstructor(
                    String::class.java, WalletCrypto::class.java, WalletCrypto::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Call the synthetic constructor with the mask and a DefaultConstructorMarker.
            localConstructor.newInstance(
                address,
                crypto,
                cryptoFromMEW,
                id,
                version,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WalletForImport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("crypto")
        nullableWalletCryptoAdapter.toJson(writer, value_.crypto)
        writer.name("Crypto")
        nullableWalletCryptoAdapter.toJson(writer, value_.cryptoFromMEW)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

}
