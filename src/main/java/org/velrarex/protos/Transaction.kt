/*
 * Defines immutable protobuf messages for a transaction and its nested records, plus the Wire
 * adapters that turn them into bytes and back. A Transaction holds an optional raw body, a list of
 * signature byte strings and a list of Result records; raw in turn holds the Contract list and
 * other header values. Each class owns a companion ADAPTER: encode and encodedSize descend into
 * nested adapters, decode builds values field by field and then calls the constructor, and redact
 * walks the same tree. Fields equal to their proto3 default are left off the wire and restored on
 * decode, and unrecognised tags travel along as unknownFields bytes.
 */
package org.velrarex.protos

import com.squareup.wire.AnyMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmStatic
import okio.ByteString

/**
 * Top-level message. raw_data is nullable, so an absent tag 1 decodes to null rather than to an
 * empty raw, and encode writes tag 1 only when it is non-null. The constructor takes plain lists
 * and copies them into the body properties below. unknownFields holds the raw bytes of any tag
 * other than 1, 2 and 5, so such tags survive a decode followed by an encode.
 */
class Transaction(
    @field:WireField(
        tag = 1,
        adapter = "org.velrarex.protos.Transaction\$raw#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rawData"
    )
    val raw_data: raw? = null,
    signature: List<ByteString> = emptyList(),
    ret: List<Result> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Transaction, Nothing>(
    ADAPTER,
    unknownFields
) {
    /**
     * Repeated bytes under tag 2. Each element is written as its own tag-2 record in list order,
     * and decode appends one element per occurrence. Order is therefore kept, and an empty list
     * writes nothing.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.REPEATED
    )
    /**
     * Stores an immutable copy, so later changes to the list passed in don't reach this message.
     * That keeps equals and the cached hashCode stable for the object's lifetime.
     */
    val signature: List<ByteString> = immutableCopyOf("signature", signature)

    /**
     * Repeated Result records under tag 5. Tags 3 and 4 are not declared on Transaction, so if
     * they appear on the wire they land in unknownFields.
     */
    @field:WireField(
        tag = 5,
        adapter = "org.velrarex.protos.Transaction\$Result#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * Copied the same way as signature. Decode passes in its own mutable list, and this copy
     * detaches the message from it.
     */
    val ret: List<Result> = immutableCopyOf("ret", ret)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin callers and throws whenever it is reached, so instances come from the
     * constructor or copy instead of a builder. The Nothing return type tells the compiler the
     * call never returns normally.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " + "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Compares unknownFields first, then each field. Two transactions with the same known fields
     * but different unrecognised bytes are unequal. Lists compare element by element in order, so
     * the same signatures in another order also differ.
     */
    override fun equals(other: Any?): Boolean {
        // The identity shortcut skips comparing the lists when an instance is compared with
        // itself.
        if (other === this) return true
        if (other !is Transaction) return false
        if (unknownFields != other.unknownFields) return false
        if (raw_data != other.raw_data) return false
        if (signature != other.signature) return false
        if (ret != other.ret) return false
        return true
    }

    /**
     * Computed once and stored in the inherited hashCode field, which starts at 0. Every property
     * is read-only and the lists are immutable copies, so the cached value can't go stale. If the
     * mixed result happens to be 0 itself, it is simply recomputed on every call and is still
     * correct.
     */
    override fun hashCode(): Int {
        var result = hashCode
        // Fields fold in declaration order as result * 37 + field hash. With field hashes a, b, c
        // and d the value is ((a * 37 + b) * 37 + c) * 37 + d, and Int overflow wraps silently.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (raw_data?.hashCode() ?: 0)
            result = result * 37 + signature.hashCode()
            result = result * 37 + ret.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Only fields that carry data are listed. A default Transaction prints as Transaction{}, and
     * one with only a body prints as Transaction{raw_data=raw{...}}. Signature bytes print through
     * ByteString's own toString.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (raw_data != null) result += """raw_data=$raw_data"""
        if (signature.isNotEmpty()) result += """signature=$signature"""
        if (ret.isNotEmpty()) result += """ret=$ret"""
        return result.joinToString(prefix = "Transaction{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new Transaction, with each argument defaulting to the current value. Lists passed
     * in go through the constructor's immutable copy, and the new object starts with an uncached
     * hashCode.
     */
    fun copy(
        raw_data: raw? = this.raw_data,
        signature: List<ByteString> = this.signature,
        ret: List<Result> = this.ret,
        unknownFields: ByteString = this.unknownFields
    ): Transaction = Transaction(raw_data, signature, ret, unknownFields)

    /**
     * One contract entry of a raw body. All five fields use OMIT_IDENTITY: a field equal to its
     * default (AccountCreateContract, null, empty bytes or 0) is skipped by encode and comes back
     * as that default on decode. parameter is an AnyMessage, a packed message identified by its
     * type URL, and this file never unpacks it.
     */
    class Contract(
        @field:WireField(
            tag = 1,
            adapter = "org.velrarex.protos.Transaction\$Contract\$ContractType#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val type: ContractType =
            ContractType.AccountCreateContract,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.AnyMessage#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val parameter: AnyMessage? = null,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY
        )
        val provider: ByteString = ByteString.EMPTY,
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY
        )
        val ContractName: ByteString = ByteString.EMPTY,
        @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "PermissionId"
        )
        val Permission_id: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Contract, Nothing>(
        ADAPTER,
        unknownFields
    ) {
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        // Same hidden, always-throwing builder entry as Transaction.newBuilder.
        override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " + "see https://square.github.io/wire/wire_compiler/#kotlin"
        )

        // Compares every field plus unknownFields. The ByteString fields compare by content, so
        // two separately decoded copies of the same bytes are equal.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Contract) return false
            if (unknownFields != other.unknownFields) return false
            if (type != other.type) return false
            if (parameter != other.parameter) return false
            if (provider != other.provider) return false
            if (ContractName != other.ContractName) return false
            if (Permission_id != other.Permission_id) return false
            return true
        }

        // Cached the same way as Transaction.hashCode. A null parameter contributes 0, and
        // Permission_id contributes its own Int value.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + type.hashCode()
                result = result * 37 + (parameter?.hashCode() ?: 0)
                result = result * 37 + provider.hashCode()
                result = result * 37 + ContractName.hashCode()
                result = result * 37 + Permission_id.hashCode()
                hashCode = result
            }
            return result
        }

        // Unlike Transaction.toString, the scalar fields always print, even at their defaults.
        // Only a null parameter is left out.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """type=$type"""
            if (parameter != null) result += """parameter=$parameter"""
            result += """provider=$provider"""
            result += """ContractName=$ContractName"""
            result += """Permission_id=$Permission_id"""
            return result.joinToString(prefix = "Contract{", separator = ", ", postfix = "}")
        }

        // Returns a new Contract with the chosen fields replaced and the rest, including
        // unknownFields, carried over from this one.
        fun copy(
            type: ContractType = this.type,
            parameter: AnyMessage? = this.parameter,
            provider: ByteString = this.provider,
            ContractName: ByteString = this.ContractName,
            Permission_id: Int = this.Permission_id,
            unknownFields: ByteString = this.unknownFields
        ): Contract = Contract(type, parameter, provider, ContractName, Permission_id, unknownFields)

        // Wire enum whose value is the number written on the wire. The numbers are not contiguous:
        // 7, 21 to 29, 34 to 40, 47 and 50 have no constant. For those numbers fromValue returns
        // null and decode treats them as unknown.
        enum class ContractType(override val value: Int) : WireEnum {
            // Number 0 is the proto3 default. The adapters compare against this constant to decide
            // whether tag 1 is written at all.
            AccountCreateContract(0),
            TransferContract(1),
            TransferAssetContract(2),
            VoteAssetContract(3),
            VoteWitnessContract(4),
            WitnessCreateContract(5),
            AssetIssueContract(6),
            WitnessUpdateContract(8),
            ParticipateAssetIssueContract(9),
            AccountUpdateContract(10),
            FreezeBalanceContract(11),
            UnfreezeBalanceContract(12),
            WithdrawBalanceContract(13),
            UnfreezeAssetContract(14),
            UpdateAssetContract(15),
            ProposalCreateContract(16),
            ProposalApproveContract(17),
            ProposalDeleteContract(18),
            SetAccountIdContract(19),
            CustomContract(20),
            CreateSmartContract(30),
            TriggerSmartContract(31),
            GetContract(32),
            UpdateSettingContract(33),
            ExchangeCreateContract(41),
            ExchangeInjectContract(42),
            ExchangeWithdrawContract(43),
            ExchangeTransactionContract(44),
            UpdateEnergyLimitContract(45),
            AccountPermissionUpdateContract(46),
            ClearABIContract(48),
            UpdateBrokerageContract(49),
            ShieldedTransferContract(51),
            MarketSellAssetContract(52),
            MarketCancelOrderContract(53);

            // ADAPTER is the EnumAdapter used for tag 1 of Contract. It writes value as a varint
            // and on decode maps the number back through fromValue. AccountCreateContract is
            // passed as the identity value for proto3.
            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<ContractType> =
                    object :
                        EnumAdapter<ContractType>(
                            ContractType::class,
                            Syntax.PROTO_3,
                            AccountCreateContract
                        ) {
                        // Delegates to the companion fromValue so there is one table. A null
                        // return makes the adapter throw EnumConstantNotFoundException, which
                        // Contract's decode catches.
                        override fun fromValue(value: Int): ContractType? = ContractType.fromValue(value)
                    }

                /**
                 * Explicit number-to-constant table. It must list every constant under the same
                 * number as its constructor argument; otherwise a value would encode but fail to
                 * decode. For example, fromValue(31) is TriggerSmartContract and fromValue(7) is
                 * null.
                 */
                @JvmStatic
                fun fromValue(value: Int): ContractType? = when (value) {
                    0 -> AccountCreateContract
                    1 -> TransferContract
                    2 -> TransferAssetContract
                    3 -> VoteAssetContract
                    4 -> VoteWitnessContract
                    5 -> WitnessCreateContract
                    6 -> AssetIssueContract
                    8 -> WitnessUpdateContract
                    9 -> ParticipateAssetIssueContract
                    10 -> AccountUpdateContract
                    11 -> FreezeBalanceContract
                    12 -> UnfreezeBalanceContract
                    13 -> WithdrawBalanceContract
                    14 -> UnfreezeAssetContract
                    15 -> UpdateAssetContract
                    16 -> ProposalCreateContract
                    17 -> ProposalApproveContract
                    18 -> ProposalDeleteContract
                    19 -> SetAccountIdContract
                    20 -> CustomContract
                    30 -> CreateSmartContract
                    31 -> TriggerSmartContract
                    32 -> GetContract
                    33 -> UpdateSettingContract
                    41 -> ExchangeCreateContract
                    42 -> ExchangeInjectContract
                    43 -> ExchangeWithdrawContract
                    44 -> ExchangeTransactionContract
                    45 -> UpdateEnergyLimitContract
                    46 -> AccountPermissionUpdateContract
                    48 -> ClearABIContract
                    49 -> UpdateBrokerageContract
                    51 -> ShieldedTransferContract
                    52 -> MarketSellAssetContract
                    53 -> MarketCancelOrderContract
                    else -> null
                }
            }
        }

        // ADAPTER handles the length-delimited wire form of Contract. The type URL string is the
        // name AnyMessage uses for this type, and PROTO_3 selects proto3 default handling.
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Contract> =
                object :
                    ProtoAdapter<Contract>(
                        FieldEncoding.LENGTH_DELIMITED,
                        Contract::class,
                        "type.googleapis.com/protocol.Transaction.Contract",
                        PROTO_3,
                        null,
                        "Tron.proto"
                    ) {
                    // Must equal the byte count encode writes, since an enclosing message writes
                    // this length before the body. It adds each non-default field's key, any
                    // length prefix and payload, plus the raw size of unknownFields. For example,
                    // with only Permission_id = 3 set, the result is one key byte plus one varint
                    // byte, 2 bytes in all.
                    override fun encodedSize(value: Contract): Int {
                        var size = value.unknownFields.size
                        if (value.type != ContractType.AccountCreateContract) size += ContractType.ADAPTER.encodedSizeWithTag(
                            1,
                            value.type
                        )
                        if (value.parameter != null) size += AnyMessage.ADAPTER.encodedSizeWithTag(2, value.parameter)
                        if (value.provider != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.provider)
                        if (value.ContractName != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
                            4,
                            value.ContractName
                        )
                        if (value.Permission_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.Permission_id)
                        return size
                    }

                    // Writes fields in ascending tag order with unknownFields last. Each condition
                    // matches the one in encodedSize, so changing a default check here requires
                    // the same change there and in the reverse encoder.
                    override fun encode(writer: ProtoWriter, value: Contract) {
                        if (value.type != ContractType.AccountCreateContract) ContractType.ADAPTER.encodeWithTag(writer, 1, value.type)
                        if (value.parameter != null) AnyMessage.ADAPTER.encodeWithTag(writer, 2, value.parameter)
                        if (value.provider != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.provider)
                        if (value.ContractName != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            4,
                            value.ContractName
                        )
                        if (value.Permission_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.Permission_id)
                        // Unknown bytes are copied verbatim after the known fields. A tag this
                        // code doesn't know, or an enum number it couldn't map, is therefore sent
                        // on unchanged.
                        writer.writeBytes(value.unknownFields)
                    }

                    // ReverseProtoWriter fills its buffer from the end, so the steps run in the
                    // opposite order to the forward encoder. Writing unknownFields first here puts
                    // them last in the output, and tag 1 written last here ends up first, so both
                    // encoders produce the same bytes.
                    override fun encode(writer: ReverseProtoWriter, value: Contract) {
                        writer.writeBytes(value.unknownFields)
                        if (value.Permission_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.Permission_id)
                        if (value.ContractName != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            4,
                            value.ContractName
                        )
                        if (value.provider != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.provider)
                        if (value.parameter != null) AnyMessage.ADAPTER.encodeWithTag(writer, 2, value.parameter)
                        if (value.type != ContractType.AccountCreateContract) ContractType.ADAPTER.encodeWithTag(writer, 1, value.type)
                    }

                    // Starts every local at its proto3 default. forEachTag then calls the lambda
                    // once per field in wire order and returns the collected unknown bytes. A
                    // field that appears twice keeps the last value read, and one that never
                    // appears keeps its default.
                    override fun decode(reader: ProtoReader): Contract {
                        var type: ContractType = ContractType.AccountCreateContract
                        var parameter: AnyMessage? = null
                        var provider: ByteString = ByteString.EMPTY
                        var ContractName: ByteString = ByteString.EMPTY
                        var Permission_id: Int = 0
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                // An enum number with no constant throws. The catch stores that
                                // number as an unknown varint under tag 1 instead, so type stays
                                // AccountCreateContract while the original number is re-emitted on
                                // encode. For example, a wire value of 7 decodes to the default
                                // type with 7 kept in unknownFields.
                                1 -> try {
                                    type = ContractType.ADAPTER.decode(reader)
                                } catch (e: EnumConstantNotFoundException) {
                                    reader.addUnknownField(
                                        tag,
                                        FieldEncoding.VARINT,
                                        e.value.toLong()
                                    )
                                }
                                // parameter is read as an AnyMessage holding its type URL and
                                // bytes. Resolving the inner type is left to whoever reads it.
                                2 -> parameter = AnyMessage.ADAPTER.decode(reader)
                                3 -> provider = ProtoAdapter.BYTES.decode(reader)
                                4 -> ContractName = ProtoAdapter.BYTES.decode(reader)
                                // INT32 reads a varint and keeps its low 32 bits. A negative
                                // Permission_id takes ten bytes on the wire, as any proto int32
                                // does.
                                5 -> Permission_id = ProtoAdapter.INT32.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        // The constructor receives the gathered values plus the unknown bytes
                        // returned by forEachTag. Those bytes cover every tag outside 1 to 5 and
                        // any enum number that failed to map.
                        return Contract(
                            type = type,
                            parameter = parameter,
                            provider = provider,
                            ContractName = ContractName,
                            Permission_id = Permission_id,
                            unknownFields = unknownFields
                        )
                    }

                    // Returns a copy with unknownFields dropped and parameter passed through
                    // AnyMessage's redactor. No Contract field is marked redacted, so type,
                    // provider, ContractName and Permission_id are kept as they are.
                    override fun redact(value: Contract): Contract =
                        value.copy(
                            parameter = value.parameter?.let(AnyMessage.ADAPTER::redact),
                            unknownFields = ByteString.EMPTY
                        )
                }

            /**
             * Fixed serial version used when the message is serialized with Java serialization.
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Outcome record for a transaction, with int64 fee and amount fields and two status enums.
     * Tags 4 to 13, 17, 23 and 24 are not declared, so such tags go to unknownFields. orderDetails
     * is the only repeated field and is copied into an immutable body property like Transaction's
     * lists.
     */
    class Result(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY
        )
        val fee: Long = 0,
        @field:WireField(
            tag = 2,
            adapter = "org.velrarex.protos.Transaction\$Result\$code#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val ret: code =
            code.SUCESS,
        @field:WireField(
            tag = 3,
            adapter = "org.velrarex.protos.Transaction\$Result\$contractResult#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val contractRet: contractResult = contractResult.DEFAULT,
        @field:WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
        )
        val assetIssueID: String = "",
        @field:WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "withdrawAmount"
        )
        val withdraw_amount: Long = 0,
        @field:WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "unfreezeAmount"
        )
        val unfreeze_amount: Long = 0,
        @field:WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "exchangeReceivedAmount"
        )
        val exchange_received_amount: Long = 0,
        @field:WireField(
            tag = 19,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "exchangeInjectAnotherAmount"
        )
        val exchange_inject_another_amount: Long = 0,
        @field:WireField(
            tag = 20,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "exchangeWithdrawAnotherAmount"
        )
        val exchange_withdraw_another_amount: Long = 0,
        @field:WireField(
            tag = 21,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "exchangeId"
        )
        val exchange_id: Long = 0,
        @field:WireField(
            tag = 22,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "shieldedTransactionFee"
        )
        val shielded_transaction_fee: Long = 0,
        @field:WireField(
            tag = 25,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY
        )
        val orderId: ByteString = ByteString.EMPTY,
        orderDetails: List<MarketOrderDetail> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Result, Nothing>(
        ADAPTER,
        unknownFields
    ) {
        // Each MarketOrderDetail is its own tag-26 record, and decode appends them in wire order.
        @field:WireField(
            tag = 26,
            adapter = "org.velrarex.protos.MarketOrderDetail#ADAPTER",
            label = WireField.Label.REPEATED
        )
        // The immutable copy detaches the Result from the list the decoder or caller built.
        val orderDetails: List<MarketOrderDetail> = immutableCopyOf("orderDetails", orderDetails)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " + "see https://square.github.io/wire/wire_compiler/#kotlin"
        )

        // Compares all thirteen fields plus unknownFields. assetIssueID compares as a String by
        // content, and orderDetails compares element by element in order.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Result) return false
            if (unknownFields != other.unknownFields) return false
            if (fee != other.fee) return false
            if (ret != other.ret) return false
            if (contractRet != other.contractRet) return false
            if (assetIssueID != other.assetIssueID) return false
            if (withdraw_amount != other.withdraw_amount) return false
            if (unfreeze_amount != other.unfreeze_amount) return false
            if (exchange_received_amount != other.exchange_received_amount) return false
            if (exchange_inject_another_amount != other.exchange_inject_another_amount) return false
            if (exchange_withdraw_another_amount != other.exchange_withdraw_another_amount) return false
            if (exchange_id != other.exchange_id) return false
            if (shielded_transaction_fee != other.shielded_transaction_fee) return false
            if (orderId != other.orderId) return false
            if (orderDetails != other.orderDetails) return false
            return true
        }

        // Cached with the same scheme. Long fields contribute Long.hashCode, which folds the high
        // and low 32 bits together, so amounts that differ only above bit 31 still change the
        // hash.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + fee.hashCode()
                result = result * 37 + ret.hashCode()
                result = result * 37 + contractRet.hashCode()
                result = result * 37 + assetIssueID.hashCode()
                result = result * 37 + withdraw_amount.hashCode()
                result = result * 37 + unfreeze_amount.hashCode()
                result = result * 37 + exchange_received_amount.hashCode()
                result = result * 37 + exchange_inject_another_amount.hashCode()
                result = result * 37 + exchange_withdraw_another_amount.hashCode()
                result = result * 37 + exchange_id.hashCode()
                result = result * 37 + shielded_transaction_fee.hashCode()
                result = result * 37 + orderId.hashCode()
                result = result * 37 + orderDetails.hashCode()
                hashCode = result
            }
            return result
        }

        // Every scalar prints even at its default; only an empty orderDetails is left out.
        // assetIssueID is the one field passed through sanitize before it is joined into the text.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """fee=$fee"""
            result += """ret=$ret"""
            result += """contractRet=$contractRet"""
            result += """assetIssueID=${sanitize(assetIssueID)}"""
            result += """withdraw_amount=$withdraw_amount"""
            result += """unfreeze_amount=$unfreeze_amount"""
            result += """exchange_received_amount=$exchange_received_amount"""
            result += """exchange_inject_another_amount=$exchange_inject_another_amount"""
            result += """exchange_withdraw_another_amount=$exchange_withdraw_another_amount"""
            result += """exchange_id=$exchange_id"""
            result += """shielded_transaction_fee=$shielded_transaction_fee"""
            result += """orderId=$orderId"""
            if (orderDetails.isNotEmpty()) result += """orderDetails=$orderDetails"""
            return result.joinToString(prefix = "Result{", separator = ", ", postfix = "}")
        }

        // Returns a new Result with the chosen fields replaced. orderDetails goes through the
        // constructor's immutable copy again.
        fun copy(
            fee: Long = this.fee,
            ret: code = this.ret,
            contractRet: contractResult = this.contractRet,
            assetIssueID: String = this.assetIssueID,
            withdraw_amount: Long = this.withdraw_amount,
            unfreeze_amount: Long = this.unfreeze_amount,
            exchange_received_amount: Long = this.exchange_received_amount,
            exchange_inject_another_amount: Long = this.exchange_inject_another_amount,
            exchange_withdraw_another_amount: Long = this.exchange_withdraw_another_amount,
            exchange_id: Long = this.exchange_id,
            shielded_transaction_fee: Long = this.shielded_transaction_fee,
            orderId: ByteString = this.orderId,
            orderDetails: List<MarketOrderDetail> = this.orderDetails,
            unknownFields: ByteString = this.unknownFields
        ): Result = Result(
            fee, ret, contractRet, assetIssueID, withdraw_amount, unfreeze_amount,
            exchange_received_amount, exchange_inject_another_amount, exchange_withdraw_another_amount,
            exchange_id, shielded_transaction_fee, orderId, orderDetails, unknownFields
        )

        // Two-value status enum for tag 2. SUCESS is the 0 default, so a Result whose ret is
        // SUCESS omits tag 2 entirely.
        enum class code(override val value: Int) : WireEnum {
            SUCESS(0),
            FAILED(1);

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<code> =
                    object :
                        EnumAdapter<code>(
                            code::class,
                            Syntax.PROTO_3,
                            SUCESS
                        ) {
                        override fun fromValue(value: Int): code? = code.fromValue(value)
                    }

                /**
                 * Returns null for any number other than 0 or 1. That makes the adapter throw, and
                 * Result's decode then keeps the number as an unknown field.
                 */
                @JvmStatic
                fun fromValue(value: Int): code? = when (value) {
                    0 -> SUCESS
                    1 -> FAILED
                    else -> null
                }
            }
        }

        // Numbers 0 to 15 are contiguous, with each constant's value matching its position.
        // DEFAULT at 0 is the value omitted on the wire and is distinct from SUCCESS at 1.
        enum class contractResult(override val value: Int) : WireEnum {
            DEFAULT(0),
            SUCCESS(1),
            REVERT(2),
            BAD_JUMP_DESTINATION(3),
            OUT_OF_MEMORY(4),
            PRECOMPILED_CONTRACT(5),
            STACK_TOO_SMALL(6),
            STACK_TOO_LARGE(7),
            ILLEGAL_OPERATION(8),
            STACK_OVERFLOW(9),
            OUT_OF_ENERGY(10),
            OUT_OF_TIME(11),
            JVM_STACK_OVER_FLOW(12),
            UNKNOWN(13),
            TRANSFER_FAILED(14),
            INVALID_CODE(15);

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<contractResult> =
                    object :
                        EnumAdapter<contractResult>(
                            contractResult::class,
                            Syntax.PROTO_3,
                            DEFAULT
                        ) {
                        override fun fromValue(value: Int): contractResult? =
                            contractResult.fromValue(value)
                    }

                @JvmStatic
                fun fromValue(value: Int): contractResult? = when (value) {
                    0 -> DEFAULT
                    1 -> SUCCESS
                    2 -> REVERT
                    3 -> BAD_JUMP_DESTINATION
                    4 -> OUT_OF_MEMORY
                    5 -> PRECOMPILED_CONTRACT
                    6 -> STACK_TOO_SMALL
                    7 -> STACK_TOO_LARGE
                    8 -> ILLEGAL_OPERATION
                    9 -> STACK_OVERFLOW
                    10 -> OUT_OF_ENERGY
                    11 -> OUT_OF_TIME
                    12 -> JVM_STACK_OVER_FLOW
                    13 -> UNKNOWN
                    14 -> TRANSFER_FAILED
                    15 -> INVALID_CODE
                    else -> null
                }
            }
        }

        // ADAPTER for Result. Transaction's adapter uses it through asRepeated for tag 5.
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Result> =
                object :
                    ProtoAdapter<Result>(
                        FieldEncoding.LENGTH_DELIMITED,
                        Result::class,
                        "type.googleapis.com/protocol.Transaction.Result",
                        PROTO_3,
                        null,
                        "Tron.proto"
                    ) {
                    // Each int64 field costs a key plus a varint of 1 to 10 bytes. A negative
                    // value always takes 10 bytes, because int64 is not zig-zag encoded. Tags 1 to
                    // 15 need a one-byte key and tags 16 and up need two, so fee = 300 adds 1 + 2
                    // = 3 bytes while unfreeze_amount = 300 adds 2 + 2 = 4.
                    override fun encodedSize(value: Result): Int {
                        var size = value.unknownFields.size
                        if (value.fee != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fee)
                        if (value.ret != code.SUCESS) size += code.ADAPTER.encodedSizeWithTag(2, value.ret)
                        if (value.contractRet != contractResult.DEFAULT) size += contractResult.ADAPTER.encodedSizeWithTag(
                            3,
                            value.contractRet
                        )
                        if (value.assetIssueID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                            14,
                            value.assetIssueID
                        )
                        if (value.withdraw_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                            15,
                            value.withdraw_amount
                        )
                        if (value.unfreeze_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                            16,
                            value.unfreeze_amount
                        )
                        if (value.exchange_received_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                            18,
                            value.exchange_received_amount
                        )
                        if (value.exchange_inject_another_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                            19,
                            value.exchange_inject_another_amount
                        )
                        if (value.exchange_withdraw_another_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                            20,
                            value.exchange_withdraw_another_amount
                        )
                        if (value.exchange_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(21, value.exchange_id)
                        if (value.shielded_transaction_fee != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                            22,
                            value.shielded_transaction_fee
                        )
                        if (value.orderId != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
                            25,
                            value.orderId
                        )
                        // The repeated adapter sums one tag-26 key, length prefix and body per
                        // element. It yields 0 for an empty list, so no emptiness check is needed.
                        size += MarketOrderDetail.ADAPTER.asRepeated()
                            .encodedSizeWithTag(26, value.orderDetails)
                        return size
                    }

                    // Uses the same field order and default checks as encodedSize. The repeated
                    // field is written without a guard because an empty list writes nothing.
                    override fun encode(writer: ProtoWriter, value: Result) {
                        if (value.fee != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fee)
                        if (value.ret != code.SUCESS) code.ADAPTER.encodeWithTag(writer, 2, value.ret)
                        if (value.contractRet != contractResult.DEFAULT) contractResult.ADAPTER.encodeWithTag(
                            writer,
                            3,
                            value.contractRet
                        )
                        if (value.assetIssueID != "") ProtoAdapter.STRING.encodeWithTag(
                            writer,
                            14,
                            value.assetIssueID
                        )
                        if (value.withdraw_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            15,
                            value.withdraw_amount
                        )
                        if (value.unfreeze_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            16,
                            value.unfreeze_amount
                        )
                        if (value.exchange_received_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            18,
                            value.exchange_received_amount
                        )
                        if (value.exchange_inject_another_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            19,
                            value.exchange_inject_another_amount
                        )
                        if (value.exchange_withdraw_another_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            20,
                            value.exchange_withdraw_another_amount
                        )
                        if (value.exchange_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.exchange_id)
                        if (value.shielded_transaction_fee != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            22,
                            value.shielded_transaction_fee
                        )
                        if (value.orderId != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 25, value.orderId)
                        MarketOrderDetail.ADAPTER.asRepeated()
                            .encodeWithTag(writer, 26, value.orderDetails)
                        // Unrecognised bytes, including enum numbers that failed to map, go out
                        // after every known field.
                        writer.writeBytes(value.unknownFields)
                    }

                    // Mirror of the forward encode in reverse tag order for ReverseProtoWriter.
                    // unknownFields are written first so they end up last in the output.
                    override fun encode(writer: ReverseProtoWriter, value: Result) {
                        writer.writeBytes(value.unknownFields)
                        MarketOrderDetail.ADAPTER.asRepeated()
                            .encodeWithTag(writer, 26, value.orderDetails)
                        if (value.orderId != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            25,
                            value.orderId
                        )
                        if (value.shielded_transaction_fee != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            22,
                            value.shielded_transaction_fee
                        )
                        if (value.exchange_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.exchange_id)
                        if (value.exchange_withdraw_another_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            20,
                            value.exchange_withdraw_another_amount
                        )
                        if (value.exchange_inject_another_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            19,
                            value.exchange_inject_another_amount
                        )
                        if (value.exchange_received_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            18,
                            value.exchange_received_amount
                        )
                        if (value.unfreeze_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            16,
                            value.unfreeze_amount
                        )
                        if (value.withdraw_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            15,
                            value.withdraw_amount
                        )
                        if (value.assetIssueID != "") ProtoAdapter.STRING.encodeWithTag(
                            writer,
                            14,
                            value.assetIssueID
                        )
                        if (value.contractRet != contractResult.DEFAULT) contractResult.ADAPTER.encodeWithTag(
                            writer,
                            3,
                            value.contractRet
                        )
                        if (value.ret != code.SUCESS) code.ADAPTER.encodeWithTag(writer, 2, value.ret)
                        if (value.fee != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fee)
                    }

                    // All twelve scalar locals start at their defaults and orderDetails starts
                    // empty. Each tag-26 occurrence appends one decoded element, while scalar tags
                    // overwrite, so for a duplicated fee the last one read wins.
                    override fun decode(reader: ProtoReader): Result {
                        var fee: Long = 0
                        var ret: code = code.SUCESS
                        var contractRet: contractResult = contractResult.DEFAULT
                        var assetIssueID: String = ""
                        var withdraw_amount: Long = 0
                        var unfreeze_amount: Long = 0
                        var exchange_received_amount: Long = 0
                        var exchange_inject_another_amount: Long = 0
                        var exchange_withdraw_another_amount: Long = 0
                        var exchange_id: Long = 0
                        var shielded_transaction_fee: Long = 0
                        var orderId: ByteString = ByteString.EMPTY
                        val orderDetails = mutableListOf<MarketOrderDetail>()
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> fee = ProtoAdapter.INT64.decode(reader)
                                // Same recovery as Contract's type field. An unmapped number for
                                // ret or contractRet leaves the field at SUCESS or DEFAULT and
                                // stores the number as an unknown varint under its own tag. For
                                // example, ret = 2 decodes to SUCESS with 2 saved for re-encoding.
                                2 -> try {
                                    ret = code.ADAPTER.decode(reader)
                                } catch (e: EnumConstantNotFoundException) {
                                    reader.addUnknownField(
                                        tag,
                                        FieldEncoding.VARINT,
                                        e.value.toLong()
                                    )
                                }
                                3 -> try {
                                    contractRet = contractResult.ADAPTER.decode(reader)
                                } catch (e: EnumConstantNotFoundException) {
                                    reader.addUnknownField(
                                        tag,
                                        FieldEncoding.VARINT,
                                        e.value.toLong()
                                    )
                                }
                                // STRING reads the length-delimited bytes of tag 14 as UTF-8 text.
                                14 -> assetIssueID = ProtoAdapter.STRING.decode(reader)
                                15 -> withdraw_amount = ProtoAdapter.INT64.decode(reader)
                                16 -> unfreeze_amount = ProtoAdapter.INT64.decode(reader)
                                18 -> exchange_received_amount = ProtoAdapter.INT64.decode(reader)
                                19 -> exchange_inject_another_amount =
                                    ProtoAdapter.INT64.decode(reader)
                                20 -> exchange_withdraw_another_amount =
                                    ProtoAdapter.INT64.decode(reader)
                                21 -> exchange_id = ProtoAdapter.INT64.decode(reader)
                                22 -> shielded_transaction_fee = ProtoAdapter.INT64.decode(reader)
                                25 -> orderId = ProtoAdapter.BYTES.decode(reader)
                                26 -> orderDetails.add(MarketOrderDetail.ADAPTER.decode(reader))
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        // orderDetails here is the decoder's mutable list; the constructor makes
                        // the immutable copy stored on the Result.
                        return Result(
                            fee = fee,
                            ret = ret,
                            contractRet = contractRet,
                            assetIssueID = assetIssueID,
                            withdraw_amount = withdraw_amount,
                            unfreeze_amount = unfreeze_amount,
                            exchange_received_amount = exchange_received_amount,
                            exchange_inject_another_amount = exchange_inject_another_amount,
                            exchange_withdraw_another_amount = exchange_withdraw_another_amount,
                            exchange_id = exchange_id,
                            shielded_transaction_fee = shielded_transaction_fee,
                            orderId = orderId,
                            orderDetails = orderDetails,
                            unknownFields = unknownFields
                        )
                    }

                    // Drops unknownFields and redacts each order detail with its own adapter. The
                    // status and amount fields are kept unchanged.
                    override fun redact(value: Result): Result =
                        value.copy(
                            orderDetails = value.orderDetails.redactElements(MarketOrderDetail.ADAPTER),
                            unknownFields = ByteString.EMPTY
                        )
                }

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Transaction body. Singular fields are omitted when at their default, while auths and
     * contract are repeated lists copied into body properties. The property data_ carries
     * declaredName "data", which records the field's name in the schema. Tags 2, 5 to 7, 13 and 15
     * to 17 are not declared, so they are kept in unknownFields.
     */
    class raw(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "refBlockBytes"
        )
        val ref_block_bytes: ByteString = ByteString.EMPTY,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "refBlockNum"
        )
        val ref_block_num: Long = 0,
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "refBlockHash"
        )
        val ref_block_hash: ByteString = ByteString.EMPTY,
        @field:WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY
        )
        val expiration: Long = 0,
        auths: List<authority> = emptyList(),
        @field:WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY,
            declaredName = "data"
        )
        val data_: ByteString = ByteString.EMPTY,
        contract: List<Contract> = emptyList(),
        @field:WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY
        )
        val scripts: ByteString = ByteString.EMPTY,
        @field:WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY
        )
        val timestamp: Long = 0,
        @field:WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "feeLimit"
        )
        val fee_limit: Long = 0,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<raw, Nothing>(
        ADAPTER,
        unknownFields
    ) {
        // Repeated tag 9. Each authority element is encoded with its own adapter, and decode
        // appends the elements in wire order.
        @field:WireField(
            tag = 9,
            adapter = "org.velrarex.protos.authority#ADAPTER",
            label = WireField.Label.REPEATED
        )
        val auths: List<authority> = immutableCopyOf("auths", auths)

        // Repeated tag 11. Each element is a Contract, so encodedSize, encode and redact on raw
        // all recurse into Contract.ADAPTER.
        @field:WireField(
            tag = 11,
            adapter = "org.velrarex.protos.Transaction\$Contract#ADAPTER",
            label = WireField.Label.REPEATED
        )
        val contract: List<Contract> = immutableCopyOf("contract", contract)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " + "see https://square.github.io/wire/wire_compiler/#kotlin"
        )

        // Compares all ten fields plus unknownFields. The contract and auths lists must match
        // element by element in the same order.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is raw) return false
            if (unknownFields != other.unknownFields) return false
            if (ref_block_bytes != other.ref_block_bytes) return false
            if (ref_block_num != other.ref_block_num) return false
            if (ref_block_hash != other.ref_block_hash) return false
            if (expiration != other.expiration) return false
            if (auths != other.auths) return false
            if (data_ != other.data_) return false
            if (contract != other.contract) return false
            if (scripts != other.scripts) return false
            if (timestamp != other.timestamp) return false
            if (fee_limit != other.fee_limit) return false
            return true
        }

        // Cached like the other messages. Fields fold in declaration order, with each list hashed
        // from its elements' hashes.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + ref_block_bytes.hashCode()
                result = result * 37 + ref_block_num.hashCode()
                result = result * 37 + ref_block_hash.hashCode()
                result = result * 37 + expiration.hashCode()
                result = result * 37 + auths.hashCode()
                result = result * 37 + data_.hashCode()
                result = result * 37 + contract.hashCode()
                result = result * 37 + scripts.hashCode()
                result = result * 37 + timestamp.hashCode()
                result = result * 37 + fee_limit.hashCode()
                hashCode = result
            }
            return result
        }

        // Scalars print even at their defaults. auths and contract are listed only when non-empty,
        // and each contract prints through Contract.toString.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """ref_block_bytes=$ref_block_bytes"""
            result += """ref_block_num=$ref_block_num"""
            result += """ref_block_hash=$ref_block_hash"""
            result += """expiration=$expiration"""
            if (auths.isNotEmpty()) result += """auths=$auths"""
            result += """data_=$data_"""
            if (contract.isNotEmpty()) result += """contract=$contract"""
            result += """scripts=$scripts"""
            result += """timestamp=$timestamp"""
            result += """fee_limit=$fee_limit"""
            return result.joinToString(prefix = "raw{", separator = ", ", postfix = "}")
        }

        // Returns a new raw with the chosen fields replaced. Both lists go through the
        // constructor's immutable copy again.
        fun copy(
            ref_block_bytes: ByteString = this.ref_block_bytes,
            ref_block_num: Long = this.ref_block_num,
            ref_block_hash: ByteString = this.ref_block_hash,
            expiration: Long = this.expiration,
            auths: List<authority> = this.auths,
            data_: ByteString = this.data_,
            contract: List<Contract> = this.contract,
            scripts: ByteString = this.scripts,
            timestamp: Long = this.timestamp,
            fee_limit: Long = this.fee_limit,
            unknownFields: ByteString = this.unknownFields
        ): raw = raw(
            ref_block_bytes, ref_block_num, ref_block_hash, expiration, auths, data_, contract, scripts,
            timestamp, fee_limit, unknownFields
        )

        // ADAPTER for raw. Transaction's adapter calls it for tag 1 whenever raw_data is non-null.
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<raw> =
                object :
                    ProtoAdapter<raw>(
                        FieldEncoding.LENGTH_DELIMITED,
                        raw::class,
                        "type.googleapis.com/protocol.Transaction.raw",
                        PROTO_3,
                        null,
                        "Tron.proto"
                    ) {
                    // Sums the present fields in tag order, and the two repeated lists contribute
                    // nothing when empty. For example, with only ref_block_num = 1 set, the body
                    // is 2 bytes: one key byte and one varint byte. For tag 18, fee_limit's key
                    // alone takes 2 bytes.
                    override fun encodedSize(value: raw): Int {
                        var size = value.unknownFields.size
                        if (value.ref_block_bytes != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
                            1,
                            value.ref_block_bytes
                        )
                        if (value.ref_block_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                            3,
                            value.ref_block_num
                        )
                        if (value.ref_block_hash != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
                            4,
                            value.ref_block_hash
                        )
                        if (value.expiration != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.expiration)
                        // asRepeated adds, per authority, a tag-9 key, a length varint and that
                        // element's encodedSize.
                        size += authority.ADAPTER.asRepeated().encodedSizeWithTag(9, value.auths)
                        if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(10, value.data_)
                        // Each Contract likewise adds a tag-11 key, a length varint and
                        // Contract.ADAPTER's encodedSize, so a Contract that encodes to zero bytes
                        // still costs 2 bytes here.
                        size += Contract.ADAPTER.asRepeated().encodedSizeWithTag(11, value.contract)
                        if (value.scripts != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
                            12,
                            value.scripts
                        )
                        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.timestamp)
                        if (value.fee_limit != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(18, value.fee_limit)
                        return size
                    }

                    // Writes in ascending tag order with unknownFields last. The conditions match
                    // encodedSize field for field.
                    override fun encode(writer: ProtoWriter, value: raw) {
                        if (value.ref_block_bytes != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            1,
                            value.ref_block_bytes
                        )
                        if (value.ref_block_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.ref_block_num)
                        if (value.ref_block_hash != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            4,
                            value.ref_block_hash
                        )
                        if (value.expiration != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.expiration)
                        authority.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.auths)
                        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 10, value.data_)
                        Contract.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.contract)
                        if (value.scripts != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            12,
                            value.scripts
                        )
                        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.timestamp)
                        if (value.fee_limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.fee_limit)
                        writer.writeBytes(value.unknownFields)
                    }

                    // Mirror of the forward encode for ReverseProtoWriter, running from
                    // unknownFields down to tag 1 so the output bytes match.
                    override fun encode(writer: ReverseProtoWriter, value: raw) {
                        writer.writeBytes(value.unknownFields)
                        if (value.fee_limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.fee_limit)
                        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.timestamp)
                        if (value.scripts != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            12,
                            value.scripts
                        )
                        Contract.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.contract)
                        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 10, value.data_)
                        authority.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.auths)
                        if (value.expiration != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.expiration)
                        if (value.ref_block_hash != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            4,
                            value.ref_block_hash
                        )
                        if (value.ref_block_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.ref_block_num)
                        if (value.ref_block_bytes != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                            writer,
                            1,
                            value.ref_block_bytes
                        )
                    }

                    // auths and contract collect every occurrence of tags 9 and 11 in wire order.
                    // All other known tags overwrite, so a repeated expiration keeps the last
                    // value read.
                    override fun decode(reader: ProtoReader): raw {
                        var ref_block_bytes: ByteString = ByteString.EMPTY
                        var ref_block_num: Long = 0
                        var ref_block_hash: ByteString = ByteString.EMPTY
                        var expiration: Long = 0
                        val auths = mutableListOf<authority>()
                        var data_: ByteString = ByteString.EMPTY
                        val contract = mutableListOf<Contract>()
                        var scripts: ByteString = ByteString.EMPTY
                        var timestamp: Long = 0
                        var fee_limit: Long = 0
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> ref_block_bytes = ProtoAdapter.BYTES.decode(reader)
                                3 -> ref_block_num = ProtoAdapter.INT64.decode(reader)
                                4 -> ref_block_hash = ProtoAdapter.BYTES.decode(reader)
                                8 -> expiration = ProtoAdapter.INT64.decode(reader)
                                9 -> auths.add(authority.ADAPTER.decode(reader))
                                10 -> data_ = ProtoAdapter.BYTES.decode(reader)
                                11 -> contract.add(Contract.ADAPTER.decode(reader))
                                12 -> scripts = ProtoAdapter.BYTES.decode(reader)
                                14 -> timestamp = ProtoAdapter.INT64.decode(reader)
                                18 -> fee_limit = ProtoAdapter.INT64.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        // The lists passed here are the decoder's mutable ones; the constructor
                        // copies them, and unknownFields carries every undeclared tag.
                        return raw(
                            ref_block_bytes = ref_block_bytes,
                            ref_block_num = ref_block_num,
                            ref_block_hash = ref_block_hash,
                            expiration = expiration,
                            auths = auths,
                            data_ = data_,
                            contract = contract,
                            scripts = scripts,
                            timestamp = timestamp,
                            fee_limit = fee_limit,
                            unknownFields = unknownFields
                        )
                    }

                    // Drops unknownFields and redacts every authority and Contract through their
                    // adapters, so each Contract also loses its unknownFields and has its
                    // parameter redacted. All byte and number fields of raw are kept.
                    override fun redact(value: raw): raw =
                        value.copy(
                            auths = value.auths.redactElements(authority.ADAPTER),
                            contract = value.contract.redactElements(Contract.ADAPTER),
                            unknownFields = ByteString.EMPTY
                        )
                }

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Entry point for whole transactions. Encode, decode and redact start here and recurse into
     * raw.ADAPTER and Result.ADAPTER.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Transaction> =
            object :
                ProtoAdapter<Transaction>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Transaction::class,
                    "type.googleapis.com/protocol.Transaction",
                    PROTO_3,
                    null,
                    "Tron.proto"
                ) {
                // raw_data adds its key, a length varint and raw.ADAPTER's size only when
                // non-null. Each signature adds a tag-2 key, a length varint and its bytes, so one
                // 10-byte signature alone gives 1 + 1 + 10 = 12 bytes.
                override fun encodedSize(value: Transaction): Int {
                    var size = value.unknownFields.size
                    if (value.raw_data != null) size += raw.ADAPTER.encodedSizeWithTag(1, value.raw_data)
                    size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(2, value.signature)
                    size += Result.ADAPTER.asRepeated().encodedSizeWithTag(5, value.ret)
                    return size
                }

                // Writes tag 1, then the tag-2 elements, then the tag-5 elements, then
                // unknownFields. encodedSize must agree with this byte for byte.
                override fun encode(writer: ProtoWriter, value: Transaction) {
                    if (value.raw_data != null) raw.ADAPTER.encodeWithTag(writer, 1, value.raw_data)
                    ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.signature)
                    Result.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.ret)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse of the forward order for ReverseProtoWriter. Ret elements are written
                // before signatures so that signatures precede them in the final bytes.
                override fun encode(writer: ReverseProtoWriter, value: Transaction) {
                    writer.writeBytes(value.unknownFields)
                    Result.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.ret)
                    ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.signature)
                    if (value.raw_data != null) raw.ADAPTER.encodeWithTag(writer, 1, value.raw_data)
                }

                // A missing tag 1 leaves raw_data null. Each tag 2 adds one signature and each tag
                // 5 adds one Result, in wire order. A second tag 1 replaces the body decoded from
                // the first.
                override fun decode(reader: ProtoReader): Transaction {
                    var raw_data: raw? = null
                    val signature = mutableListOf<ByteString>()
                    val ret = mutableListOf<Result>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> raw_data = raw.ADAPTER.decode(reader)
                            2 -> signature.add(ProtoAdapter.BYTES.decode(reader))
                            5 -> ret.add(Result.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Transaction(
                        raw_data = raw_data,
                        signature = signature,
                        ret = ret,
                        unknownFields = unknownFields
                    )
                }

                // Redacts raw_data when present and each Result, and drops unknownFields. The
                // signature list is carried over unchanged, since this code applies no redaction
                // to it.
                override fun redact(value: Transaction): Transaction =
                    value.copy(
                        raw_data = value.raw_data?.let(raw.ADAPTER::redact),
                        ret = value.ret.redactElements(Result.ADAPTER),
                        unknownFields = ByteString.EMPTY
                    )
            }

        /**
         * Fixed serial version for Java serialization of Transaction, matching the nested classes.
         */
        private const val serialVersionUID: Long = 0L
    }
}
