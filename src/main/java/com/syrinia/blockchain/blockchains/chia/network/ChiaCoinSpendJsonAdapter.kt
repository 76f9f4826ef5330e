/*
 * Converts a ChiaCoinSpend to and from a JSON object with the keys coin, puzzle_reveal and
 * solution. Reading collects each known key into a nullable local and skips any other key. The
 * object is built only after the closing brace, so keys may arrive in any order. The coin value
 * goes through Moshi's ChiaCoin adapter, and both text fields share one String adapter.
 */
package com.syrinia.blockchain.blockchains.chia.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChiaCoinSpendJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChiaCoinSpend>() {
    /**
     * The index of each name fixes the branch numbers in fromJson: 0 is coin, 1 is puzzle_reveal,
     * 2 is solution, so reordering this list alone would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin", "puzzle_reveal", "solution")

    private val chiaCoinAdapter: JsonAdapter<ChiaCoin> = moshi.adapter(ChiaCoin::class.java, emptySet(), "coin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "puzzleReveal")

    /**
     * Capacity 35 is the exact length of the result: 21 prefix characters, 13 for the type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ChiaCoinSpend")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ChiaCoinSpend {
        var coin: ChiaCoin? = null
        var puzzleReveal: String? = null
        var solution: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coin = chiaCoinAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, naming both the Kotlin property and the
                    // JSON key.
                    if (coin == null) {
                        throw Util.unexpectedNull("coin", "coin", reader)
                    }
                }

                1 -> {
                    puzzleReveal = stringAdapter.fromJson(reader)
                    if (puzzleReveal == null) {
                        throw Util.unexpectedNull("puzzleReveal", "puzzle_reveal", reader)
                    }
                }

                2 -> {
                    solution = stringAdapter.fromJson(reader)
                    if (solution == null) {
                        throw Util.unexpectedNull("solution", "solution", reader)
                    }
                }

                -1 -> {
                    // selectName returns -1 without consuming an unmatched key, so both the name
                    // and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value, and a key never seen throws here, after the whole
        // object was consumed.
        return ChiaCoinSpend(
            coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
            puzzleReveal = puzzleReveal ?: throw Util.missingProperty("puzzleReveal", "puzzle_reveal", reader),
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChiaCoinSpend?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        chiaCoinAdapter.toJson(writer, value.coin)
        writer.name("puzzle_reveal")
        stringAdapter.toJson(writer, value.puzzleReveal)
        writer.name("solution")
        stringAdapter.toJson(writer, value.solution)
        writer.endObject()
    }
}
