/*
 * Converts Wallet to and from a JSON object with Moshi. Reading collects the four known keys into
 * nullable locals, skips any other key, and builds Wallet only after the object ends. address may
 * be null or absent, but crypto, id and version must be present and non-null. A later duplicate
 * key overwrites an earlier one. Writing always emits all four keys in the same order.
 */
package org.jalretro.wallet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletJsonAdapter(moshi: Moshi) : JsonAdapter<Wallet>() {

    /**
     * selectName returns the position in this list, so branches 0 to 3 in fromJson must keep the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address", "crypto", "id", "version")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    private val walletCryptoAdapter: JsonAdapter<WalletCrypto> =
        moshi.adapter(WalletCrypto::class.java, emptySet(), "crypto")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "version")

    override fun toString(): String {
        val sb = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("Wallet")
        return sb.append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Wallet? = with(reader) {
        var address: String? = null
        var crypto: WalletCrypto? = null
        var id: String? = null
        // Starting version at null rather than 0 lets the end of the read tell a missing key from
        // a value that was read.
        var version: Int? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> address = nullableStringAdapter.fromJson(reader)
                1 -> {
                    crypto = walletCryptoAdapter.fromJson(reader)
                    // An explicit null is reported here with unexpectedNull. An absent key is
                    // reported after endObject with missingProperty instead, so the two failures
                    // go through different Util calls.
                    if (crypto == null) {
                        throw Util.unexpectedNull("crypto", "crypto", reader)
                    }
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    version = intAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // The checks run in parameter order, so when several required keys are missing, only the
        // first of crypto, id and version is reported.
        return Wallet(
            address,
            crypto ?: throw Util.missingProperty("crypto", "crypto", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * Writing a null Wallet throws, so a nullable value must go through nullSafe() on this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Wallet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("crypto")
        walletCryptoAdapter.toJson(writer, value_.crypto)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

}
