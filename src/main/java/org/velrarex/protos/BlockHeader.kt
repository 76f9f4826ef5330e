/*
 * Defines two proto3 message classes: a header that holds an optional nested raw record and
 * signature bytes, and the raw record with a timestamp, hashes, a number, witness fields, a
 * version and a state root. Both classes are immutable. Each companion ADAPTER sizes, encodes
 * (forward and reverse), decodes and redacts its class, and the outer adapter hands tag 1 to
 * raw.ADAPTER. Fields holding their default (0, empty bytes, null) are skipped on write and come
 * back as defaults on read, so a default value and an absent field are indistinguishable. Tags the
 * decoder does not recognise are kept in unknownFields and written back, so a decode-encode round
 * trip preserves them.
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

/**
 * Tag 1 is a nested message with no default instance, so absence is represented by null. Tag 2 is
 * plain bytes, whose default is ByteString.EMPTY.
 */
class BlockHeader(
  @field:WireField(
    tag = 1,
    adapter = "org.velrarex.protos.BlockHeader${'$'}raw#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rawData"
  )
  val raw_data: raw? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "witnessSignature"
  )
  val witness_signature: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BlockHeader, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so instances are made through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in equality, so two headers with identical declared fields but
   * different unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BlockHeader) return false
    if (unknownFields != other.unknownFields) return false
    if (raw_data != other.raw_data) return false
    if (witness_signature != other.witness_signature) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
   * header whose hash really is 0 is recomputed on each call. Each step is result * 37 + next
   * field hash. For example, if unknownFields hashes to 1 and raw_data is null, the result is
   * 1*37+0 = 37, and then 37*37 is added to the signature hash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (raw_data?.hashCode() ?: 0)
      result = result * 37 + witness_signature.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * raw_data is left out when null, but witness_signature is always printed, even when empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (raw_data != null) result += """raw_data=$raw_data"""
    result += """witness_signature=$witness_signature"""
    return result.joinToString(prefix = "BlockHeader{", separator = ", ", postfix = "}")
  }

  /**
   * Each omitted argument keeps the current value; redact relies on this to replace only selected
   * fields.
   */
  fun copy(
    raw_data: raw? = this.raw_data,
    witness_signature: ByteString = this.witness_signature,
    unknownFields: ByteString = this.unknownFields
  ): BlockHeader = BlockHeader(raw_data, witness_signature, unknownFields)

  /**
   * Declares tags 1, 2, 3 and 7 through 11. Input carrying tags 4 to 6 therefore lands in
   * unknownFields rather than in a named property.
   */
  class raw(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
    )
    val timestamp: Long = 0L,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
    )
    val txTrieRoot: ByteString = ByteString.EMPTY,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
    )
    val parentHash: ByteString = ByteString.EMPTY,
    @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
    )
    val number: Long = 0L,
    @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "witnessId"
    )
    val witness_id: Long = 0L,
    @field:WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "witnessAddress"
    )
    val witness_address: ByteString = ByteString.EMPTY,
    @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
    )
    val version: Int = 0,
    @field:WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
    )
    val accountStateRoot: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<raw, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    // Same order as the outer equals: unknownFields first, then every declared field one by one.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is raw) return false
      if (unknownFields != other.unknownFields) return false
      if (timestamp != other.timestamp) return false
      if (txTrieRoot != other.txTrieRoot) return false
      if (parentHash != other.parentHash) return false
      if (number != other.number) return false
      if (witness_id != other.witness_id) return false
      if (witness_address != other.witness_address) return false
      if (version != other.version) return false
      if (accountStateRoot != other.accountStateRoot) return false
      return true
    }

    // Same caching scheme as the outer class, folding unknownFields and all eight fields in
    // declaration order with the multiplier 37.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + timestamp.hashCode()
        result = result * 37 + txTrieRoot.hashCode()
        result = result * 37 + parentHash.hashCode()
        result = result * 37 + number.hashCode()
        result = result * 37 + witness_id.hashCode()
        result = result * 37 + witness_address.hashCode()
        result = result * 37 + version.hashCode()
        result = result * 37 + accountStateRoot.hashCode()
        hashCode = result
      }
      return result
    }

    // Unlike the outer toString, every field is printed, including those still at their defaults.
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """timestamp=$timestamp"""
      result += """txTrieRoot=$txTrieRoot"""
      result += """parentHash=$parentHash"""
      result += """number=$number"""
      result += """witness_id=$witness_id"""
      result += """witness_address=$witness_address"""
      result += """version=$version"""
      result += """accountStateRoot=$accountStateRoot"""
      return result.joinToString(prefix = "raw{", separator = ", ", postfix = "}")
    }

    fun copy(
      timestamp: Long = this.timestamp,
      txTrieRoot: ByteString = this.txTrieRoot,
      parentHash: ByteString = this.parentHash,
      number: Long = this.number,
      witness_id: Long = this.witness_id,
      witness_address: ByteString = this.witness_address,
      version: Int = this.version,
      accountStateRoot: ByteString = this.accountStateRoot,
      unknownFields: ByteString = this.unknownFields
    ): raw = raw(timestamp, txTrieRoot, parentHash, number, witness_id, witness_address, version,
        accountStateRoot, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<raw> = object : ProtoAdapter<raw>(
        FieldEncoding.LENGTH_DELIMITED, 
        raw::class, 
        "type.googleapis.com/protocol.BlockHeader.raw", 
        Syntax.PROTO_3, 
        null, 
        "Tron.proto"
      ) {
        // Starts from the length of the retained unknown bytes and adds key-plus-value size only
        // for fields the encoder will actually write. With only version = 1 set, the key for tag
        // 10 is 10<<3 = 80 (one varint byte) and the value is one byte, so the size is 2. This
        // must match encode exactly, because the enclosing header uses it as the length prefix of
        // tag 1.
        override fun encodedSize(value: raw): Int {
          var size = value.unknownFields.size
          if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
          if (value.txTrieRoot != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.txTrieRoot)
          if (value.parentHash != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.parentHash)
          if (value.number != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.number)
          if (value.witness_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.witness_id)
          if (value.witness_address != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(9, value.witness_address)
          if (value.version != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.version)
          if (value.accountStateRoot != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(11, value.accountStateRoot)
          return size
        }

        // Writes fields in ascending tag order, skipping defaults, and appends the unknown bytes
        // last.
        override fun encode(writer: ProtoWriter, value: raw) {
          if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
          if (value.txTrieRoot != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.txTrieRoot)
          if (value.parentHash != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.parentHash)
          if (value.number != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.number)
          if (value.witness_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.witness_id)
          if (value.witness_address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.witness_address)
          if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.version)
          if (value.accountStateRoot != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 11, value.accountStateRoot)
          writer.writeBytes(value.unknownFields)
        }

        // A reverse writer fills its buffer from the end backwards, so the calls run in the mirror
        // order of the forward encode: unknown bytes first, then tags from 11 down to 1. The
        // resulting bytes are the same as from the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: raw) {
          writer.writeBytes(value.unknownFields)
          if (value.accountStateRoot != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 11, value.accountStateRoot)
          if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.version)
          if (value.witness_address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.witness_address)
          if (value.witness_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.witness_id)
          if (value.number != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.number)
          if (value.parentHash != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.parentHash)
          if (value.txTrieRoot != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.txTrieRoot)
          if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
        }

        // Every local starts at the field default, so a tag that never appears keeps its default.
        // When a scalar tag repeats, the last occurrence wins because each match simply reassigns.
        override fun decode(reader: ProtoReader): raw {
          var timestamp: Long = 0L
          var txTrieRoot: ByteString = ByteString.EMPTY
          var parentHash: ByteString = ByteString.EMPTY
          var number: Long = 0L
          var witness_id: Long = 0L
          var witness_address: ByteString = ByteString.EMPTY
          var version: Int = 0
          var accountStateRoot: ByteString = ByteString.EMPTY
          // forEachTag visits each field in the input. Tags that do not match any branch are
          // passed to readUnknownField, and forEachTag returns them collected as the unknownFields
          // bytes.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> timestamp = ProtoAdapter.INT64.decode(reader)
              2 -> txTrieRoot = ProtoAdapter.BYTES.decode(reader)
              3 -> parentHash = ProtoAdapter.BYTES.decode(reader)
              7 -> number = ProtoAdapter.INT64.decode(reader)
              8 -> witness_id = ProtoAdapter.INT64.decode(reader)
              9 -> witness_address = ProtoAdapter.BYTES.decode(reader)
              10 -> version = ProtoAdapter.INT32.decode(reader)
              11 -> accountStateRoot = ProtoAdapter.BYTES.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return raw(
            timestamp = timestamp,
            txTrieRoot = txTrieRoot,
            parentHash = parentHash,
            number = number,
            witness_id = witness_id,
            witness_address = witness_address,
            version = version,
            accountStateRoot = accountStateRoot,
            unknownFields = unknownFields
          )
        }

        // Only the unrecognised bytes are dropped; every declared field is kept unchanged in the
        // redacted copy.
        override fun redact(value: raw): raw = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      // Fixed serialization identifier for the nested class.
      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BlockHeader> = object : ProtoAdapter<BlockHeader>(
      FieldEncoding.LENGTH_DELIMITED, 
      BlockHeader::class, 
      "type.googleapis.com/protocol.BlockHeader", 
      Syntax.PROTO_3, 
      null, 
      "Tron.proto"
    ) {
      // Non-null raw_data is always counted, even when all its fields are defaults. In that case
      // it costs 2 bytes: the key 1<<3|2 = 10 and a zero length. encodedSizeWithTag includes that
      // key and the length prefix.
      override fun encodedSize(value: BlockHeader): Int {
        var size = value.unknownFields.size
        if (value.raw_data != null) size += raw.ADAPTER.encodedSizeWithTag(1, value.raw_data)
        if (value.witness_signature != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.witness_signature)
        return size
      }

      // Writes tag 1, then tag 2 unless it is empty, then the unknown bytes, mirroring
      // encodedSize.
      override fun encode(writer: ProtoWriter, value: BlockHeader) {
        if (value.raw_data != null) raw.ADAPTER.encodeWithTag(writer, 1, value.raw_data)
        if (value.witness_signature != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.witness_signature)
        writer.writeBytes(value.unknownFields)
      }

      // Mirror order for the backward-filling writer: unknown bytes, then tag 2, then tag 1.
      override fun encode(writer: ReverseProtoWriter, value: BlockHeader) {
        writer.writeBytes(value.unknownFields)
        if (value.witness_signature != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.witness_signature)
        if (value.raw_data != null) raw.ADAPTER.encodeWithTag(writer, 1, value.raw_data)
      }

      // raw_data stays null unless tag 1 appears; witness_signature stays empty unless tag 2
      // appears.
      override fun decode(reader: ProtoReader): BlockHeader {
        var raw_data: raw? = null
        var witness_signature: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the later nested record replaces the earlier one
            // instead of being merged into it.
            1 -> raw_data = raw.ADAPTER.decode(reader)
            2 -> witness_signature = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BlockHeader(
          raw_data = raw_data,
          witness_signature = witness_signature,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested record through raw.ADAPTER, so unknown bytes are
      // removed at both levels; a null raw_data stays null.
      override fun redact(value: BlockHeader): BlockHeader = value.copy(
        raw_data = value.raw_data?.let(raw.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serialization identifier for the outer class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
