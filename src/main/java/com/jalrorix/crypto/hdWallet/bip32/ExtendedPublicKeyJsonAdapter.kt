/*
 * Converts ExtendedPublicKey to and from a JSON object with Moshi. Reading walks the object's
 * names and matches each against a fixed option list. It decodes each value with a byte-array, int
 * or long adapter and records in a bitmask which fields that have defaults appeared. That mask
 * then decides between calling the constructor directly and a reflective call that lets Kotlin
 * fill the defaults. Writing emits all five fields in a fixed order, and the reflective
 * constructor lookup is cached in a field shared across calls.
 */
package com.jalrorix.crypto.hdWallet.bip32

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtendedPublicKeyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExtendedPublicKey>() {
    /**
     * selectName returns the position of the matched name in this list, so the order here fixes
     * the indices 0 to 4 handled in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("publicKey", "chainCode", "depth", "parentFingerprint",
            "childNumber")
    private val byteArrayAdapter: JsonAdapter<ByteArray> = moshi.adapter(ByteArray::class.java,
        emptySet(), "publicKey")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "depth")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "childNumber")

    /**
     * Filled on the first read that lacks a defaulted field. Threads racing here each look up the
     * same constructor, so a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExtendedPublicKey>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExtendedPublicKey)"

    override fun fromJson(reader: JsonReader): ExtendedPublicKey {
        // Starts with every bit set. Bits 2, 3 and 4 stand for the parameters at those positions
        // (depth, parentFingerprint, childNumber) and are cleared when that field is read. A bit
        // still set tells the defaults constructor to use the declared default.
        var mask0 = -1
        var publicKey: ByteArray? = null
        var chainCode: ByteArray? = null
        // These zeros only fill the argument slot when the field is absent, because the still-set
        // mask bit makes the constructor ignore them.
        var depth: Int? = 0
        var parentFingerprint: ByteArray? = null
        var childNumber: Long? = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    publicKey = byteArrayAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while a key that is absent
                    // altogether is caught only after the loop by missingProperty.
                    if (publicKey == null) {
                        throw Util.unexpectedNull("publicKey", "publicKey", reader)
                    }
                }
                1 -> {
                    chainCode = byteArrayAdapter.fromJson(reader)
                    if (chainCode == null) {
                        throw Util.unexpectedNull("chainCode", "chainCode", reader)
                    }
                }
                2 -> {
                    depth = intAdapter.fromJson(reader)
                    if (depth == null) {
                        throw Util.unexpectedNull("depth", "depth", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    parentFingerprint = byteArrayAdapter.fromJson(reader)
                    if (parentFingerprint == null) {
                        throw Util.unexpectedNull("parentFingerprint", "parentFingerprint", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    childNumber = longAdapter.fromJson(reader)
                    if (childNumber == null) {
                        throw Util.unexpectedNull("childNumber", "childNumber", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 2, 3 and 4 (4 + 8 + 16 = 0x1c) from -1 gives 0xffffffe3, so equality means
        // all three defaulted fields were present. publicKey and chainCode carry no bit because
        // they have no default.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ExtendedPublicKey(
                publicKey = publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader),
                chainCode = chainCode ?: throw Util.missingProperty("chainCode", "chainCode", reader),
                depth = depth as Int,
                parentFingerprint = parentFingerprint as ByteArray,
                childNumber = childNumber as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ExtendedPublicKey> =
                this.constructorRef
                    ?: ExtendedPublicKey::class.java.getDeclaredConstructor(
                        ByteArray::class.java, ByteArray::class.java, Int::class.javaPrimitiveType,
                        ByteArray::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // For example, JSON with only publicKey and chainCode leaves mask0 at -1, so all three
            // defaults apply. With depth also present it is 0xfffffffb.
            return localConstructor.newInstance(
                publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader),
                chainCode ?: throw Util.missingProperty("chainCode", "chainCode", reader),
                depth,
                parentFingerprint,
                childNumber,
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExtendedPublicKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including ones equal to their defaults, in the same order as the
        // read options.
        writer.beginObject()
        writer.name("publicKey")
        byteArrayAdapter.toJson(writer, value_.publicKey)
        writer.name("chainCode")
        byteArrayAdapter.toJson(writer, value_.chainCode)
        writer.name("depth")
        intAdapter.toJson(writer, value_.depth)
        writer.name("parentFingerprint")
        byteArrayAdapter.toJson(writer, value_.parentFingerprint)
        writer.name("childNumber")
        longAdapter.toJson(writer, value_.childNumber)
        writer.endObject()
    }
}
