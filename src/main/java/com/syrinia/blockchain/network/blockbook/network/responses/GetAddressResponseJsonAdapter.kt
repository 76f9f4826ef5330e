/*
 * Converts GetAddressResponse objects to and from JSON with Moshi, one field at a time. The
 * constructor looks up the delegate adapters once, and every call then reuses them. fromJson
 * matches each key to an index, keeps the values in local variables, and builds the object only
 * after the closing brace, so a required key can appear anywhere in the JSON. toJson writes the
 * seven fields back in a fixed order.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAddressResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAddressResponse>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, from 0 for
     * balance to 6 for itemsOnPage, so reordering this list without changing the when branches
     * would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance",
            "unconfirmedTxs", "txs", "transactions", "page", "totalPages", "itemsOnPage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "balance")

    /**
     * One Int adapter serves all five integer fields; the name passed here is used only when Moshi
     * reports a problem.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "unconfirmedTxs")

    /**
     * transactions is the only field that may be null or absent; the separate "txs" key is a
     * required integer.
     */
    private val nullableListOfTransactionAdapter: JsonAdapter<List<GetAddressResponse.Transaction>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            GetAddressResponse.Transaction::class.java), emptySet(), "transactions")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(GetAddressResponse)")
    }

    override fun fromJson(reader: JsonReader): GetAddressResponse {
        var balance: String? = null
        var unconfirmedTxs: Int? = null
        var txs: Int? = null
        var transactions: List<GetAddressResponse.Transaction>? = null
        var page: Int? = null
        var totalPages: Int? = null
        var itemsOnPage: Int? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once with unexpectedNull,
                // while a key that never appears fails later, when the object is built.
                0 -> balance = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("balance", "balance",
                                reader)
                1 -> unconfirmedTxs = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("unconfirmedTxs",
                                "unconfirmedTxs", reader)
                2 -> txs = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("txs", "txs", reader)
                // There is no null check here, so a JSON null is stored as null, the same as an
                // absent array.
                3 -> transactions = nullableListOfTransactionAdapter.fromJson(reader)
                4 -> page = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("page", "page", reader)
                5 -> totalPages = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("totalPages", "totalPages",
                                reader)
                6 -> itemsOnPage = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("itemsOnPage",
                                "itemsOnPage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example,
        // {"balance":"5","unconfirmedTxs":0,"txs":0,"page":1,"totalPages":1,"itemsOnPage":50}
        // gives transactions = null, but the same input without "page" throws missingProperty for
        // page.
        return GetAddressResponse(
                balance = balance ?: throw
                        com.squareup.moshi.internal.Util.missingProperty("balance", "balance",
                                reader),
                unconfirmedTxs = unconfirmedTxs ?: throw
                        com.squareup.moshi.internal.Util.missingProperty("unconfirmedTxs",
                                "unconfirmedTxs", reader),
                txs = txs ?: throw com.squareup.moshi.internal.Util.missingProperty("txs", "txs",
                        reader),
                transactions = transactions,
                page = page ?: throw com.squareup.moshi.internal.Util.missingProperty("page",
                        "page", reader),
                totalPages = totalPages ?: throw
                        com.squareup.moshi.internal.Util.missingProperty("totalPages",
                                "totalPages", reader),
                itemsOnPage = itemsOnPage ?: throw
                        com.squareup.moshi.internal.Util.missingProperty("itemsOnPage",
                                "itemsOnPage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAddressResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the options list, and an unconfirmed count of
        // 0 is written as 0, not left out.
        writer.beginObject()
        writer.name("balance")
        stringAdapter.toJson(writer, value_.balance)
        writer.name("unconfirmedTxs")
        intAdapter.toJson(writer, value_.unconfirmedTxs)
        writer.name("txs")
        intAdapter.toJson(writer, value_.txs)
        writer.name("transactions")
        nullableListOfTransactionAdapter.toJson(writer, value_.transactions)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("totalPages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.name("itemsOnPage")
        intAdapter.toJson(writer, value_.itemsOnPage)
        writer.endObject()
    }
}
