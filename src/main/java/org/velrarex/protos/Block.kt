/*
 * Holds a protobuf message made of an ordered list of Transaction records (repeated tag 1) and an
 * optional BlockHeader (tag 2), plus unrecognised wire data. The companion ADAPTER encodes and
 * decodes it by handing each element to Transaction.ADAPTER or BlockHeader.ADAPTER. Unknown fields
 * are kept as raw bytes and written last. The hash is computed once from unknownFields, the list
 * and the header, then cached in the base Message. copy and redact rebuild instances, because the
 * fields are read-only.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class Block(
  transactions: List<Transaction> = emptyList(),
  block_header: BlockHeader? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Block, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "org.velrarex.protos.Transaction#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The list passed in is copied into an unmodifiable list, so changes the caller makes to its own
   * list later do not reach this message.
   */
  val transactions: List<Transaction> = immutableCopyOf("transactions", transactions)

  @field:WireField(
    tag = 2,
    adapter = "org.velrarex.protos.BlockHeader#ADAPTER",
    jsonName = "blockHeader",
    label = WireField.Label.OMIT_IDENTITY
  )
  /**
   * Null means no header was set; it is then left off the wire, as the encodedSize and encode null
   * checks show.
   */
  val block_header: BlockHeader? = block_header

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Lists compare element by element in order, so the same transactions in a different order make
   * the blocks unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Block) return false
    if (unknownFields != other.unknownFields) return false
    if (transactions != other.transactions) return false
    if (block_header != other.block_header) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + transactions.hashCode()
      // Calling hashCode on a null header gives 0 in Kotlin, so a block without a header still
      // hashes without error.
      result = result * 37 + block_header.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists and null headers are left out, so an empty block prints as Block{}.
    if (transactions.isNotEmpty()) result += """transactions=$transactions"""
    if (block_header != null) result += """block_header=$block_header"""
    return result.joinToString(", ", "Block{", "}")
  }

  fun copy(
    transactions: List<Transaction> = this.transactions,
    block_header: BlockHeader? = this.block_header,
    unknownFields: ByteString = this.unknownFields
  ): Block = Block(transactions, block_header, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Block> = object : ProtoAdapter<Block>(
      FieldEncoding.LENGTH_DELIMITED, 
      Block::class, 
      "type.googleapis.com/protocol.Block", 
      Syntax.PROTO_3, 
      null, 
      "Tron.proto"
    ) {
      override fun encodedSize(value: Block): Int {
        var size = value.unknownFields.size
        // The repeated adapter sums one tagged record per transaction, so an empty list adds 0
        // bytes.
        size += Transaction.ADAPTER.asRepeated().encodedSizeWithTag(1, value.transactions)
        if (value.block_header != null) size += BlockHeader.ADAPTER.encodedSizeWithTag(2, value.block_header)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Block) {
        // Each transaction is written as its own tag-1 record, in list order.
        Transaction.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.transactions)
        if (value.block_header != null) BlockHeader.ADAPTER.encodeWithTag(writer, 2, value.block_header)
        writer.writeBytes(value.unknownFields)
      }

      // Steps run in reverse order because this writer prepends; the result matches the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: Block) {
        writer.writeBytes(value.unknownFields)
        if (value.block_header != null) BlockHeader.ADAPTER.encodeWithTag(writer, 2, value.block_header)
        Transaction.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.transactions)
      }

      override fun decode(reader: ProtoReader): Block {
        val transactions = mutableListOf<Transaction>()
        var block_header: BlockHeader? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record is appended, so wire order becomes list order, even when records
            // are split up by other tags.
            1 -> transactions.add(Transaction.ADAPTER.decode(reader))
            // If tag 2 appears more than once, the last header read wins.
            2 -> block_header = BlockHeader.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Block(
          transactions = transactions,
          block_header = block_header,
          unknownFields = unknownFields
        )
      }

      // Unlike a message with plain byte fields, redaction here reaches into the nested messages:
      // each transaction and the header go through their own adapter's redact, and an absent
      // header stays null.
      override fun redact(value: Block): Block = value.copy(
        transactions = value.transactions.redactElements(Transaction.ADAPTER),
        block_header = value.block_header?.let(BlockHeader.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
