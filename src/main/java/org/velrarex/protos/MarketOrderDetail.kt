/*
 * A proto3 message from Tron.proto for one fill of a market order: the maker and taker order ids
 * as bytes, and the sold and bought quantities. The companion's `ADAPTER` does all the wire work.
 * Encoding skips any field at its default (empty bytes or 0). Decoding starts from those defaults
 * and overwrites each tag it meets. Bytes under unrecognised tags are kept in `unknownFields` and
 * written out again after the known fields. `equals`, `hashCode` and `copy` all take
 * `unknownFields` into account, and only `redact` drops it.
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
 * The constructor arguments are plain parameters copied into the annotated vals below. Their
 * defaults are the proto3 identity values, so `MarketOrderDetail()` encodes to zero bytes.
 */
class MarketOrderDetail(
  makerOrderId: ByteString = ByteString.EMPTY,
  takerOrderId: ByteString = ByteString.EMPTY,
  fillSellQuantity: Long = 0L,
  fillBuyQuantity: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MarketOrderDetail, Nothing>(ADAPTER, unknownFields) {
  /**
   * `OMIT_IDENTITY` means the field is left off the wire when it equals its identity value, which
   * is what the adapter's empty-bytes checks carry out.
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY
  )
  val makerOrderId: ByteString = makerOrderId

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY
  )
  val takerOrderId: ByteString = takerOrderId

  /**
   * `INT64` is a varint, so a small quantity takes one or two bytes, while any negative value
   * takes ten.
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val fillSellQuantity: Long = fillSellQuantity

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val fillBuyQuantity: Long = fillBuyQuantity

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This always throws, so new values must come from the constructor or `copy`.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * `unknownFields` is compared too. Two messages with the same four fields but different
   * preserved unknown bytes are therefore unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MarketOrderDetail) return false
    if (unknownFields != other.unknownFields) return false
    if (makerOrderId != other.makerOrderId) return false
    if (takerOrderId != other.takerOrderId) return false
    if (fillSellQuantity != other.fillSellQuantity) return false
    if (fillBuyQuantity != other.fillBuyQuantity) return false
    return true
  }

  /**
   * The hash is cached in the base class, and 0 means not yet computed. The fields are folded in
   * with the multiplier 37, starting from `unknownFields`.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + makerOrderId.hashCode()
      result = result * 37 + takerOrderId.hashCode()
      result = result * 37 + fillSellQuantity.hashCode()
      result = result * 37 + fillBuyQuantity.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * `unknownFields` is left out of the text, so two unequal messages can print the same.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """makerOrderId=$makerOrderId"""
    result += """takerOrderId=$takerOrderId"""
    result += """fillSellQuantity=$fillSellQuantity"""
    result += """fillBuyQuantity=$fillBuyQuantity"""
    return result.joinToString(", ", "MarketOrderDetail{", "}")
  }

  /**
   * Any argument left out keeps this message's value, including the preserved `unknownFields`.
   */
  fun copy(
    makerOrderId: ByteString = this.makerOrderId,
    takerOrderId: ByteString = this.takerOrderId,
    fillSellQuantity: Long = this.fillSellQuantity,
    fillBuyQuantity: Long = this.fillBuyQuantity,
    unknownFields: ByteString = this.unknownFields
  ): MarketOrderDetail = MarketOrderDetail(makerOrderId, takerOrderId, fillSellQuantity,
      fillBuyQuantity, unknownFields)

  companion object {
    // `LENGTH_DELIMITED` is how the message travels when nested in another one. The type URL names
    // it when packed into an `Any`.
    @JvmField
    val ADAPTER: ProtoAdapter<MarketOrderDetail> = object : ProtoAdapter<MarketOrderDetail>(
      FieldEncoding.LENGTH_DELIMITED, 
      MarketOrderDetail::class, 
      "type.googleapis.com/protocol.MarketOrderDetail", 
      Syntax.PROTO_3, 
      null, 
      "Tron.proto"
    ) {
      // This size must match exactly what `encode` writes, so it skips the same defaults. For
      // example, a 20-byte `makerOrderId` adds 1 tag byte, 1 length byte and 20 data bytes, which
      // is 22.
      override fun encodedSize(value: MarketOrderDetail): Int {
        var size = value.unknownFields.size
        if (value.makerOrderId != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.makerOrderId)
        if (value.takerOrderId != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.takerOrderId)
        if (value.fillSellQuantity != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.fillSellQuantity)
        if (value.fillBuyQuantity != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.fillBuyQuantity)
        return size
      }

      // Known fields are written in ascending tag order, followed by the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, value: MarketOrderDetail) {
        if (value.makerOrderId != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.makerOrderId)
        if (value.takerOrderId != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.takerOrderId)
        if (value.fillSellQuantity != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.fillSellQuantity)
        if (value.fillBuyQuantity != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.fillBuyQuantity)
        writer.writeBytes(value.unknownFields)
      }

      // `ReverseProtoWriter` fills its buffer from the end. Writing in the reverse of the forward
      // order, with unknown bytes first and tag 1 last, therefore yields the same bytes.
      override fun encode(writer: ReverseProtoWriter, value: MarketOrderDetail) {
        writer.writeBytes(value.unknownFields)
        if (value.fillBuyQuantity != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.fillBuyQuantity)
        if (value.fillSellQuantity != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.fillSellQuantity)
        if (value.takerOrderId != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.takerOrderId)
        if (value.makerOrderId != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.makerOrderId)
      }

      // `forEachTag` returns the raw bytes of every tag that lands in `readUnknownField`. If a tag
      // repeats, the last value read wins. A field absent from the input keeps its default.
      override fun decode(reader: ProtoReader): MarketOrderDetail {
        var makerOrderId: ByteString = ByteString.EMPTY
        var takerOrderId: ByteString = ByteString.EMPTY
        var fillSellQuantity: Long = 0L
        var fillBuyQuantity: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> makerOrderId = ProtoAdapter.BYTES.decode(reader)
            2 -> takerOrderId = ProtoAdapter.BYTES.decode(reader)
            3 -> fillSellQuantity = ProtoAdapter.INT64.decode(reader)
            4 -> fillBuyQuantity = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MarketOrderDetail(
          makerOrderId = makerOrderId,
          takerOrderId = takerOrderId,
          fillSellQuantity = fillSellQuantity,
          fillBuyQuantity = fillBuyQuantity,
          unknownFields = unknownFields
        )
      }

      // Only the preserved unknown bytes are cleared; the ids and quantities stay.
      override fun redact(value: MarketOrderDetail): MarketOrderDetail = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
