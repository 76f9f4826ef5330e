/*
 * A proto3 message from Tron.proto that pairs an optional nested `AccountId` with a permission
 * name held as bytes. The companion `ADAPTER` encodes, sizes and decodes it. A null `account` and
 * an empty `permission_name` are both left off the wire. Bytes under unrecognised tags are kept in
 * `unknownFields` for re-encoding and equality. `redact` clears those bytes and passes the account
 * through `AccountId`'s own redaction.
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

class authority(
  @field:WireField(
    tag = 1,
    adapter = "org.velrarex.protos.AccountId#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val account: AccountId? = null,
  permission_name: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<authority, Nothing>(ADAPTER, unknownFields) {
  /**
   * `jsonName` gives the JSON form `permissionName`, while the Kotlin property keeps the
   * snake-case name.
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "permissionName"
  )
  val permission_name: ByteString = permission_name

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The accounts are compared with `AccountId`'s own `equals`, and preserved unknown bytes must
   * match too.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is authority) return false
    if (unknownFields != other.unknownFields) return false
    if (account != other.account) return false
    if (permission_name != other.permission_name) return false
    return true
  }

  /**
   * A null account adds 0 before the next multiply by 37. The result is cached in the base class,
   * where 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (account?.hashCode() ?: 0)
      result = result * 37 + permission_name.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * `account` is printed only when present, while `permission_name` is always printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (account != null) result += """account=$account"""
    result += """permission_name=$permission_name"""
    return result.joinToString(", ", "authority{", "}")
  }

  fun copy(
    account: AccountId? = this.account,
    permission_name: ByteString = this.permission_name,
    unknownFields: ByteString = this.unknownFields
  ): authority = authority(account, permission_name, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<authority> = object : ProtoAdapter<authority>(
      FieldEncoding.LENGTH_DELIMITED, 
      authority::class, 
      "type.googleapis.com/protocol.authority", 
      Syntax.PROTO_3, 
      null, 
      "Tron.proto"
    ) {
      // For the nested account, the size includes tag 1, the length prefix and the account's own
      // encoded body. It must agree with what `encode` writes.
      override fun encodedSize(value: authority): Int {
        var size = value.unknownFields.size
        if (value.account != null) size += AccountId.ADAPTER.encodedSizeWithTag(1, value.account)
        if (value.permission_name != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.permission_name)
        return size
      }

      override fun encode(writer: ProtoWriter, value: authority) {
        if (value.account != null) AccountId.ADAPTER.encodeWithTag(writer, 1, value.account)
        if (value.permission_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.permission_name)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknown bytes go first and tag 1 last to give
      // the same output as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: authority) {
        writer.writeBytes(value.unknownFields)
        if (value.permission_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.permission_name)
        if (value.account != null) AccountId.ADAPTER.encodeWithTag(writer, 1, value.account)
      }

      // If tag 1 appears twice, the later decoded `AccountId` replaces the earlier one instead of
      // merging with it.
      override fun decode(reader: ProtoReader): authority {
        var account: AccountId? = null
        var permission_name: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> account = AccountId.ADAPTER.decode(reader)
            2 -> permission_name = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return authority(
          account = account,
          permission_name = permission_name,
          unknownFields = unknownFields
        )
      }

      // The account is redacted by its own adapter, and a null account stays null.
      override fun redact(value: authority): authority = value.copy(
        account = value.account?.let(AccountId.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
