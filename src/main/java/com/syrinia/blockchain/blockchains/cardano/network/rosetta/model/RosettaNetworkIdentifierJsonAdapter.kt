/*
 * Maps RosettaNetworkIdentifier to and from a JSON object holding "blockchain" and "network"
 * strings, with one nullable String adapter from Moshi serving both fields. fromJson collects the
 * values and a presence mask. It constructs directly when both keys were seen, and through a
 * lazily cached defaults constructor otherwise. toJson writes both names in a fixed order.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RosettaNetworkIdentifierJsonAdapter(moshi: Moshi) : JsonAdapter<RosettaNetworkIdentifier>() {
    private val options: JsonReader.Options = JsonReader.Options.of("blockchain", "network")

    /**
     * Reused for "network" as well, since both fields have the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "blockchain",
        )

    @Volatile
    private var constructorRef: Constructor<RosettaNetworkIdentifier>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RosettaNetworkIdentifier").append(')')
    }

    override fun fromJson(reader: JsonReader): RosettaNetworkIdentifier {
        var blockchain: String? = null
        var network: String? = null
        var mask0 = -1
        // A JSON null or a non-object here fails in beginObject; to handle null values, the
        // adapter must be wrapped with nullSafe().
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    blockchain = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    network = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"network": "mainnet"} clears only bit 1, leaving 0xfffffffd. That differs from
        // 0xfffffffc, so blockchain comes from its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return RosettaNetworkIdentifier(
                blockchain = blockchain,
                network = network,
            )
        } else {
            val localConstructor: Constructor<RosettaNetworkIdentifier> = this.constructorRef ?: RosettaNetworkIdentifier::
            class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                                this.constructorRef = it
                            }
            return localConstructor.newInstance(
                blockchain,
                network,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RosettaNetworkIdentifier?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blockchain")
        nullableStringAdapter.toJson(writer, value_.blockchain)
        // When a field is null, the writer gets a JSON null after its name. Whether that pair is
        // kept in the output depends on the writer's serializeNulls setting.
        writer.name("network")
        nullableStringAdapter.toJson(writer, value_.network)
        writer.endObject()
    }
}
