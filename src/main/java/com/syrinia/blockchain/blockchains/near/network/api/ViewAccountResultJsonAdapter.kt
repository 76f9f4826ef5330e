/*
 * Converts between JSON objects with snake_case keys and ViewAccountResult values for Moshi.
 * Reading matches each key against a fixed options table by index, keeps each property in a
 * nullable local, and builds the result only after the object closes. Writing emits all seven keys
 * in a fixed order. The three delegate adapters come from the constructor's Moshi instance once
 * and are reused on every call.
 */
package com.syrinia.blockchain.blockchains.near.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ViewAccountResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViewAccountResult>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson rely on that
     * order, so inserting or reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "locked", "code_hash", "storage_usage",
        "storage_paid_at", "block_height", "block_hash",
    )

    /**
     * A single String adapter serves amount, locked, code_hash and block_hash.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "amount")

    /**
     * Shared by storage_usage and storage_paid_at.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "storageUsage")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "blockHeight")

    public override fun toString(): String {
        // The capacity of 39 is exactly the length of the built text: 21 characters for the
        // prefix, 17 for the type name and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ViewAccountResult").append(')')
        }
    }

    /**
     * A key given as JSON null fails at once with unexpectedNull, while an absent key fails only
     * after endObject with missingProperty. A duplicate key lets the later value overwrite the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): ViewAccountResult {
        var amount: String? = null
        var locked: String? = null
        var codeHash: String? = null
        var storageUsage: Int? = null
        var storagePaidAt: Int? = null
        var blockHeight: Long? = null
        var blockHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> locked = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locked", "locked", reader)
                2 -> codeHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("codeHash", "code_hash", reader)
                3 -> storageUsage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storageUsage", "storage_usage", reader)
                4 -> storagePaidAt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storagePaidAt", "storage_paid_at", reader)
                5 -> blockHeight = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blockHeight", "block_height", reader)
                6 -> blockHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blockHash", "block_hash", reader)
                -1 -> {
                    // An index of -1 means the name is not in options, so both the name and its
                    // whole value, even a nested object, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ViewAccountResult(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            locked = locked ?: throw Util.missingProperty("locked", "locked", reader),
            codeHash = codeHash ?: throw Util.missingProperty("codeHash", "code_hash", reader),
            storageUsage = storageUsage
                ?: throw Util.missingProperty("storageUsage", "storage_usage", reader),
            storagePaidAt = storagePaidAt
                ?: throw Util.missingProperty("storagePaidAt", "storage_paid_at", reader),
            blockHeight = blockHeight
                ?: throw Util.missingProperty("blockHeight", "block_height", reader),
            blockHash = blockHash ?: throw Util.missingProperty("blockHash", "block_hash", reader),
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need null output
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ViewAccountResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("locked")
        stringAdapter.toJson(writer, value_.locked)
        writer.name("code_hash")
        stringAdapter.toJson(writer, value_.codeHash)
        writer.name("storage_usage")
        intAdapter.toJson(writer, value_.storageUsage)
        writer.name("storage_paid_at")
        intAdapter.toJson(writer, value_.storagePaidAt)
        writer.name("block_height")
        longAdapter.toJson(writer, value_.blockHeight)
        writer.name("block_hash")
        stringAdapter.toJson(writer, value_.blockHash)
        writer.endObject()
    }
}
