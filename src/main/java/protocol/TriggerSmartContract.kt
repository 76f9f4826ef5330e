/*
 * Models a six-field protobuf message, made of owner and contract addresses, a call value, a data
 * payload, a token value and a token id, and moves it between objects and the proto3 wire format
 * through the companion ADAPTER. Decoding gathers tags into locals and builds one immutable
 * instance. Encoding and size computation skip every field equal to its default, so zero or empty
 * fields decode back into the same defaults. Bytes under unrecognised tags travel in unknownFields
 * through decode, copy and both encode paths, and only redact discards them.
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

/**
 * data_ carries the declared name data in its annotation, while the other fields list camelCase
 * JSON names.
 */
class TriggerSmartContract(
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
        jsonName = "contractAddress"
    )
    val contract_address: ByteString = ByteString.EMPTY,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "callValue"
    )
    val call_value: Long = 0L,

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        declaredName = "data"
    )
    val data_: ByteString = ByteString.EMPTY,

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "callTokenValue"
    )
    val call_token_value: Long = 0L,

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tokenId"
    )
    val token_id: Long = 0L,

    unknownFields: ByteString = ByteString.EMPTY
) : Message<TriggerSmartContract, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    /**
     * Always throws; the HIDDEN level removes it from Kotlin callers, who build modified messages
     * with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TriggerSmartContract) return false
        // Comparison starts with the preserved unknown bytes, then checks each known field in tag
        // order; any difference makes the messages unequal.
        if (unknownFields != other.unknownFields) return false
        if (owner_address != other.owner_address) return false
        if (contract_address != other.contract_address) return false
        if (call_value != other.call_value) return false
        if (data_ != other.data_) return false
        if (call_token_value != other.call_token_value) return false
        if (token_id != other.token_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Zero marks the cached hash as unset, so the first call folds unknownFields and the six
        // fields together with multiplier 37 and stores the result; the fields are vals, so the
        // stored value stays valid.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + owner_address.hashCode()
            result = result * 37 + contract_address.hashCode()
            result = result * 37 + call_value.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + call_token_value.hashCode()
            result = result * 37 + token_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "owner_address=$owner_address"
        result += "contract_address=$contract_address"
        result += "call_value=$call_value"
        result += "data_=$data_"
        result += "call_token_value=$call_token_value"
        result += "token_id=$token_id"
        return result.joinToString(prefix = "TriggerSmartContract{", separator = ", ", postfix = "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(call_value = 5L) yields a message that
     * differs only in call_value and still carries the same unknownFields.
     */
    fun copy(
        owner_address: ByteString = this.owner_address,
        contract_address: ByteString = this.contract_address,
        call_value: Long = this.call_value,
        data_: ByteString = this.data_,
        call_token_value: Long = this.call_token_value,
        token_id: Long = this.token_id,
        unknownFields: ByteString = this.unknownFields
    ): TriggerSmartContract = TriggerSmartContract(owner_address, contract_address, call_value, data_,
        call_token_value, token_id, unknownFields)

    companion object {
        // JvmField exposes ADAPTER as a static field to Java callers; the arguments give the
        // length-delimited encoding, the type URL, proto3 syntax and Contracts.proto as the source
        // file.
        @JvmField
        val ADAPTER: ProtoAdapter<TriggerSmartContract> = object : ProtoAdapter<TriggerSmartContract>(
            FieldEncoding.LENGTH_DELIMITED,
            TriggerSmartContract::class,
            "type.googleapis.com/protocol.TriggerSmartContract",
            Syntax.PROTO_3,
            null,
            "Contracts.proto"
        ) {
            override fun encodedSize(value: TriggerSmartContract): Int {
                var size = value.unknownFields.size
                if (value.owner_address != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(1, value.owner_address)
                if (value.contract_address != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(2,
                    value.contract_address)
                if (value.call_value != 0L) size += INT64.encodedSizeWithTag(3, value.call_value)
                // A 36-byte data_ adds 1 tag byte, 1 length byte and 36 payload bytes, 38 in all;
                // an empty one adds nothing.
                if (value.data_ != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(4, value.data_)
                if (value.call_token_value != 0L) size += INT64.encodedSizeWithTag(5, value.call_token_value)
                // token_id = 1000 adds 3 bytes, one for tag 6 and two for the varint, while any
                // negative INT64 takes 11 bytes with its tag.
                if (value.token_id != 0L) size += INT64.encodedSizeWithTag(6, value.token_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TriggerSmartContract) {
                if (value.owner_address != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.owner_address)
                if (value.contract_address != ByteString.EMPTY) BYTES.encodeWithTag(writer, 2, value.contract_address)
                if (value.call_value != 0L) INT64.encodeWithTag(writer, 3, value.call_value)
                if (value.data_ != ByteString.EMPTY) BYTES.encodeWithTag(writer, 4, value.data_)
                if (value.call_token_value != 0L) INT64.encodeWithTag(writer, 5, value.call_token_value)
                if (value.token_id != 0L) INT64.encodeWithTag(writer, 6, value.token_id)
                // Appending unknownFields last matches the layout that the reverse encoder builds.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TriggerSmartContract) {
                // This writer prepends, so after the unknown bytes it emits fields from the
                // highest tag down, and the final buffer reads tags 1 to 6 followed by the unknown
                // fields, byte for byte like the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.token_id != 0L) INT64.encodeWithTag(writer, 6, value.token_id)
                if (value.call_token_value != 0L) INT64.encodeWithTag(writer, 5, value.call_token_value)
                if (value.data_ != ByteString.EMPTY) BYTES.encodeWithTag(writer, 4, value.data_)
                if (value.call_value != 0L) INT64.encodeWithTag(writer, 3, value.call_value)
                if (value.contract_address != ByteString.EMPTY) BYTES.encodeWithTag(writer, 2, value.contract_address)
                if (value.owner_address != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.owner_address)
            }

            override fun decode(reader: ProtoReader): TriggerSmartContract {
                var owner_address: ByteString = ByteString.EMPTY
                var contract_address: ByteString = ByteString.EMPTY
                var call_value = 0L
                var data_: ByteString = ByteString.EMPTY
                var call_token_value = 0L
                var token_id = 0L
                // Tags may arrive in any order and each match overwrites its local, so a repeated
                // tag keeps its last value; unmatched tags are captured into the returned
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> owner_address = BYTES.decode(reader)
                        2 -> contract_address = BYTES.decode(reader)
                        3 -> call_value = INT64.decode(reader)
                        4 -> data_ = BYTES.decode(reader)
                        5 -> call_token_value = INT64.decode(reader)
                        6 -> token_id = INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Fields absent from the input keep the defaults set above, so an empty buffer
                // decodes to the all-default message.
                return TriggerSmartContract(owner_address, contract_address, call_value, data_, call_token_value,
                    token_id, unknownFields)
            }

            // No field is marked as redacted, so the result equals value except that its unknown
            // fields are cleared.
            override fun redact(value: TriggerSmartContract): TriggerSmartContract = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
