/*
 * Holds a protobuf message with two byte-string addresses and a 64-bit amount, and converts it to
 * and from the proto3 wire format through the ADAPTER in its companion object. The constructor
 * hands ADAPTER and any bytes under unrecognised tags to the Message base, so decoded values keep
 * those bytes and write them out again on encode. encodedSize, both encode paths and decode all
 * skip fields that hold their default value, so an empty address or a zero amount never reaches
 * the wire and decodes back to that same default.
 */
package protocol

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import okio.ByteString

class TransferContract(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ownerAddress"
    )
    val owner_address: ByteString = ByteString.EMPTY,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "toAddress"
    )
    val to_address: ByteString = ByteString.EMPTY,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY
    )
    val amount: Long = 0L,

    unknownFields: ByteString = ByteString.EMPTY
) : Message<TransferContract, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    /**
     * Always throws, and the HIDDEN level keeps Kotlin callers from seeing it; new values with
     * changed fields come from copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TransferContract) return false
        // Unknown fields take part in equality, so two messages with the same three known fields
        // but different preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (owner_address != other.owner_address) return false
        if (to_address != other.to_address) return false
        if (amount != other.amount) return false
        return true
    }

    override fun hashCode(): Int {
        // The base class caches the hash in hashCode, with 0 meaning not yet computed; every field
        // is a val, so the cached value stays valid, though a hash that really is 0 is recomputed
        // on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + owner_address.hashCode()
            result = result * 37 + to_address.hashCode()
            result = result * 37 + amount.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "owner_address=$owner_address"
        result += "to_address=$to_address"
        result += "amount=$amount"
        return result.joinToString(prefix = "TransferContract{", separator = ", ", postfix = "}")
    }

    fun copy(
        owner_address: ByteString = this.owner_address,
        to_address: ByteString = this.to_address,
        amount: Long = this.amount,
        unknownFields: ByteString = this.unknownFields
    ): TransferContract = TransferContract(owner_address, to_address, amount, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TransferContract> = object : ProtoAdapter<TransferContract>(
            FieldEncoding.LENGTH_DELIMITED,
            TransferContract::class,
            "type.googleapis.com/protocol.TransferContract",
            Syntax.PROTO_3,
            null,
            "Contracts.proto"
        ) {
            override fun encodedSize(value: TransferContract): Int {
                var size = value.unknownFields.size
                // Each known field adds its tag, length and payload only when it is not the
                // default; for example a 21-byte owner_address adds 1 tag byte, 1 length byte and
                // 21 payload bytes, 23 in total.
                if (value.owner_address != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(1, value.owner_address)
                if (value.to_address != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(2, value.to_address)
                // INT64 writes negatives as ten-byte varints, so amount = 1 adds 2 bytes but
                // amount = -1 adds 11.
                if (value.amount != 0L) size += INT64.encodedSizeWithTag(3, value.amount)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TransferContract) {
                if (value.owner_address != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.owner_address)
                if (value.to_address != ByteString.EMPTY) BYTES.encodeWithTag(writer, 2, value.to_address)
                if (value.amount != 0L) INT64.encodeWithTag(writer, 3, value.amount)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TransferContract) {
                // The reverse writer fills its buffer from the end, so the steps run opposite to
                // the forward encode to give the same bytes: unknown fields first, then tags 3, 2
                // and 1.
                writer.writeBytes(value.unknownFields)
                if (value.amount != 0L) INT64.encodeWithTag(writer, 3, value.amount)
                if (value.to_address != ByteString.EMPTY) BYTES.encodeWithTag(writer, 2, value.to_address)
                if (value.owner_address != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.owner_address)
            }

            override fun decode(reader: ProtoReader): TransferContract {
                var owner_address: ByteString = ByteString.EMPTY
                var to_address: ByteString = ByteString.EMPTY
                var amount = 0L
                // forEachTag loops over every tag and returns the bytes gathered by
                // readUnknownField; a tag seen twice overwrites the earlier value, and fields that
                // never appear keep the defaults set above.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> owner_address = BYTES.decode(reader)
                        2 -> to_address = BYTES.decode(reader)
                        3 -> amount = INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TransferContract(owner_address, to_address, amount, unknownFields)
            }

            // No field here is marked for redaction, so redacting only drops the preserved unknown
            // fields.
            override fun redact(value: TransferContract): TransferContract = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
