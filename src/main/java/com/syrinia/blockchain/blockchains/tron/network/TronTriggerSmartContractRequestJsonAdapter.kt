/*
 * Converts TronTriggerSmartContractRequest to and from a JSON object with snake_case keys using
 * Moshi. fromJson reads keys in any order, skips unknown ones, and rejects an explicit null for
 * every field except fee_limit. It records in a bit mask whether fee_limit appeared at all. If it
 * did, the primary constructor is called; otherwise a cached reflective constructor lets feeLimit
 * take its declared default. toJson writes all six keys in a fixed order.
 */
package com.syrinia.blockchain.blockchains.tron.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TronTriggerSmartContractRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TronTriggerSmartContractRequest>() {

    /**
     * The position of each name here is the index that selectName returns, from 0 for
     * owner_address to 5 for visible, so any reordering must be matched in the when branches of
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "owner_address",
        "contract_address",
        "function_selector",
        "fee_limit",
        "parameter",
        "visible",
    )

    /**
     * One String adapter serves all four string fields; the last argument only names a property
     * for Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ownerAddress",
    )

    /**
     * The boxed Long type lets a JSON null become a null feeLimit instead of an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "feeLimit",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "visible",
    )

    @Volatile
    private var constructorRef: Constructor<TronTriggerSmartContractRequest>? = null

    override fun toString(): String {
        // The capacity of 53 is 21 characters of prefix, plus 31 of the class name, plus 1 for the
        // closing parenthesis.
        return buildString(53) {
            append("GeneratedJsonAdapter(")
            append("TronTriggerSmartContractRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TronTriggerSmartContractRequest {
        var ownerAddress: String? = null
        var contractAddress: String? = null
        var functionSelector: String? = null
        var feeLimit: Long? = null
        var parameter: String? = null
        var visible: Boolean? = null
        // Every bit starts set, meaning the parameter at that bit still takes its default; bit 3
        // (value 8) is feeLimit, the fourth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields from
                    // the server are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // owner_address
                0 -> {
                    // An explicit null for a required string raises an error naming both the
                    // property and the JSON key.
                    ownerAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ownerAddress",
                        "owner_address",
                        reader,
                    )
                }
                // contract_address
                1 -> {
                    contractAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contractAddress",
                        "contract_address",
                        reader,
                    )
                }
                // function_selector
                2 -> {
                    functionSelector = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "functionSelector",
                        "function_selector",
                        reader,
                    )
                }
                // fee_limit
                3 -> {
                    feeLimit = nullableLongAdapter.fromJson(reader)
                    // Clearing bit 3 records that the key was present, even with a null value, so
                    // an explicit null wins over the default: -1 and 8.inv() gives -9.
                    mask0 = mask0 and 8.inv()
                }
                // parameter
                4 -> {
                    parameter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "parameter",
                        "parameter",
                        reader,
                    )
                }
                // visible
                5 -> {
                    visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "visible",
                        "visible",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // Only the fee_limit branch changes mask0, so it equals -9 exactly when that key appeared,
        // and every argument can go to the ordinary constructor.
        if (mask0 == -9) {
            return TronTriggerSmartContractRequest(
                ownerAddress = ownerAddress ?: throw Util.missingProperty(
                    "ownerAddress",
                    "owner_address",
                    reader,
                ),
                contractAddress = contractAddress ?: throw Util.missingProperty(
                    "contractAddress",
                    "contract_address",
                    reader,
                ),
                functionSelector = functionSelector ?: throw Util.missingProperty(
                    "functionSelector",
                    "function_selector",
                    reader,
                ),
                feeLimit = feeLimit,
                parameter = parameter ?: throw Util.missingProperty("parameter", "parameter", reader),
                visible = visible ?: throw Util.missingProperty("visible", "visible", reader),
            )
        } else {
            // fee_limit was absent, so the Kotlin constructor variant that takes a trailing mask
            // of defaulted parameters and a marker is used, and feeLimit receives its declared
            // default.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: TronTriggerSmartContractRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).apply { constructorRef = this }
            // Required keys are still checked here and raise missingProperty if absent; mask0 is
            // passed unchanged (-1), and the final null fills the marker slot.
            return constructor.newInstance(
                ownerAddress ?: throw Util.missingProperty("ownerAddress", "owner_address", reader),
                contractAddress ?: throw Util.missingProperty("contractAddress", "contract_address", reader),
                functionSelector ?: throw Util.missingProperty(
                    "functionSelector",
                    "function_selector",
                    reader,
                )
                ,
                feeLimit,
                parameter ?: throw Util.missingProperty("parameter", "parameter", reader),
                visible ?: throw Util.missingProperty("visible", "visible", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Only non-null values are accepted; callers that need null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TronTriggerSmartContractRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, matching the names that fromJson reads.
        writer.beginObject()
        writer.name("owner_address")
        stringAdapter.toJson(writer, value_.ownerAddress)

        writer.name("contract_address")
        stringAdapter.toJson(writer, value_.contractAddress)

        writer.name("function_selector")
        stringAdapter.toJson(writer, value_.functionSelector)

        writer.name("fee_limit")
        nullableLongAdapter.toJson(writer, value_.feeLimit)

        writer.name("parameter")
        stringAdapter.toJson(writer, value_.parameter)

        writer.name("visible")
        booleanAdapter.toJson(writer, value_.visible)

        writer.endObject()
    }
}
