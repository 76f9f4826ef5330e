/*
 * Converts TonSourceFees to and from a JSON object whose four snake_case keys each hold a
 * BigDecimal. Reading gathers the keys in any order into local nullable variables. It builds the
 * object only after the closing brace, so a missing key is reported once the whole object is
 * consumed. Writing emits the same four keys in a fixed order, and both directions go through one
 * shared BigDecimal adapter.
 */
package com.syrinia.blockchain.blockchains.ton.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class TonSourceFeesJsonAdapter(moshi: Moshi) : JsonAdapter<TonSourceFees>() {
    /**
     * The order of names here fixes the indices that selectName returns: in_fwd_fee is 0 and
     * fwd_fee is 3, so reordering them would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("in_fwd_fee", "storage_fee", "gas_fee", "fwd_fee")
    /**
     * This one BigDecimal adapter is shared by all four fields.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::
            class
            .java,
        emptySet(),
        "inFwdFee",
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TonSourceFees").append(')')
    }

    override fun fromJson(reader: JsonReader): TonSourceFees {
        var inFwdFee: BigDecimal? = null
        var storageFee: BigDecimal? = null
        var gasFee: BigDecimal? = null
        var fwdFee: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys come back as -1 and are skipped along with their values, so
                    // extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once instead of waiting for the missing-key
                    // check below.
                    inFwdFee = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inFwdFee",
                        "in_fwd_fee",
                        reader,
                    )
                }
                1 -> {
                    storageFee = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storageFee",
                        "storage_fee",
                        reader,
                    )
                }
                2 -> {
                    gasFee = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gasFee", "gas_fee", reader)
                }
                3 -> {
                    fwdFee = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwdFee", "fwd_fee", reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its variable null and throws here; if a key is
        // repeated, the last value read wins.
        return TonSourceFees(
            inFwdFee = inFwdFee ?: throw Util.missingProperty("inFwdFee", "in_fwd_fee", reader),
            storageFee = storageFee ?: throw Util.missingProperty("storageFee", "storage_fee", reader),
            gasFee = gasFee ?: throw Util.missingProperty("gasFee", "gas_fee", reader),
            fwdFee = fwdFee ?: throw Util.missingProperty("fwdFee", "fwd_fee", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TonSourceFees?) {
        // Nulls must be handled by a nullSafe wrapper, because this method always writes an
        // object.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("in_fwd_fee")
        bigDecimalAdapter.toJson(writer, value_.inFwdFee)
        writer.name("storage_fee")
        bigDecimalAdapter.toJson(writer, value_.storageFee)
        writer.name("gas_fee")
        bigDecimalAdapter.toJson(writer, value_.gasFee)
        writer.name("fwd_fee")
        bigDecimalAdapter.toJson(writer, value_.fwdFee)
        writer.endObject()
    }
}
