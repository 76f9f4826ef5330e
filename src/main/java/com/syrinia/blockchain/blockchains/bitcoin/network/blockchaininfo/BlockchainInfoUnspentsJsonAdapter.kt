/*
 * Maps a JSON object with an "unspent_outputs" array to BlockchainInfoUnspents and back. Each list
 * element is handled by a BlockchainInfoUtxo adapter obtained from Moshi. A one-bit mask records
 * whether the key was seen; if it was not, the reflective defaults constructor is used. That
 * constructor is cached after its first use.
 */
package com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockchainInfoUnspentsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BlockchainInfoUnspents>() {

    private val options: JsonReader.Options = JsonReader.Options.of("unspent_outputs")
    /**
     * Built from a parameterised List type, so Moshi resolves the adapter for each element.
     */
    private val nullableListOfBlockchainInfoUtxoAdapter: JsonAdapter<List<BlockchainInfoUtxo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BlockchainInfoUtxo::class.java),
            emptySet(),
            "unspentOutputs",
        )

    @Volatile
    private var constructorRef: Constructor<BlockchainInfoUnspents>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BlockchainInfoUnspents").append(')')
    }

    override fun fromJson(reader: JsonReader): BlockchainInfoUnspents {
        var unspentOutputs: List<BlockchainInfoUtxo>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    unspentOutputs = nullableListOfBlockchainInfoUtxoAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means the key was read, even as null. An object without the key, such as {}, keeps
        // the mask at -1 and goes to the defaults constructor, which leaves unspentOutputs null.
        if (mask == -2) {
            return BlockchainInfoUnspents(
                unspentOutputs = unspentOutputs,
            )
        } else {
            // The constructor takes the list, the int mask and the marker type, in that order.
            val localConstructor: Constructor<BlockchainInfoUnspents> =
                constructorRef ?: BlockchainInfoUnspents::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                unspentOutputs,
                mask,
                null,
            )
        }
    }

    /**
     * Throws on a null value. Otherwise the single key is always named, and the list is written
     * element by element through the nested adapter.
     */
    override fun toJson(writer: JsonWriter, `value_`: BlockchainInfoUnspents?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("unspent_outputs")
        nullableListOfBlockchainInfoUtxoAdapter.toJson(writer, `value_`.unspentOutputs)
        writer.endObject()
    }
}
