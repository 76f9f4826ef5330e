/*
 * Holds a protobuf message with two byte fields, name (tag 1) and address (tag 2), plus any
 * unrecognised fields read from the wire. The companion ADAPTER does all conversion: decode fills
 * defaults and overwrites them per tag, while both encode paths write only non-empty fields and
 * then the preserved unknown bytes. equals, hashCode and toString all use the same two fields, and
 * equals and hashCode also use unknownFields. The hash is computed once and cached in the base
 * Message.
 */
package org.velrarex.protos

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class AccountId(
  name: ByteString = ByteString.EMPTY,
  address: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AccountId, Nothing>(ADAPTER, unknownFields) {
  /**
   * Under OMIT_IDENTITY an empty value is the default, so it is left off the wire and decodes back
   * as ByteString.EMPTY.
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY
  )
  val name: ByteString = name

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY
  )
  val address: ByteString = address

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kotlin code builds changed values with copy instead; calling this always throws.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AccountId) return false
    // Unknown fields take part in equality, so two messages with the same name and address but
    // different extra wire data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (address != other.address) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 counts as not yet computed, so a message whose real hash is 0 recomputes
    // it on every call. Example: hashes 1, 2 and 3 for unknownFields, name and address give
    // (1*37+2)*37+3 = 1446.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + address.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=$name"""
    result += """address=$address"""
    return result.joinToString(", ", "AccountId{", "}")
  }

  fun copy(
    name: ByteString = this.name,
    address: ByteString = this.address,
    unknownFields: ByteString = this.unknownFields
  ): AccountId = AccountId(name, address, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AccountId> = object : ProtoAdapter<AccountId>(
      FieldEncoding.LENGTH_DELIMITED, 
      AccountId::class, 
      "type.googleapis.com/protocol.AccountId", 
      Syntax.PROTO_3, 
      null, 
      "Tron.proto"
    ) {
      override fun encodedSize(value: AccountId): Int {
        // Example: a 3-byte name adds a 1-byte key, a 1-byte length and 3 data bytes, so 5 bytes.
        var size = value.unknownFields.size
        if (value.name != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.name)
        if (value.address != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.address)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AccountId) {
        if (value.name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.name)
        if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.address)
        // Unknown bytes go last, after the known fields, so they survive a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so steps run in the opposite order to
      // produce the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: AccountId) {
        writer.writeBytes(value.unknownFields)
        if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.address)
        if (value.name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.name)
      }

      override fun decode(reader: ProtoReader): AccountId {
        var name: ByteString = ByteString.EMPTY
        var address: ByteString = ByteString.EMPTY
        // forEachTag hands back the skipped unknown fields as bytes; if a tag repeats, the later
        // value replaces the earlier.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.BYTES.decode(reader)
            2 -> address = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AccountId(
          name = name,
          address = address,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknown fields, since neither known field is marked redacted.
      override fun redact(value: AccountId): AccountId = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
