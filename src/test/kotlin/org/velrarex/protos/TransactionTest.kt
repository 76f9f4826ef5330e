/*
 * Builds a Wire protobuf Transaction that holds a TransferContract packed into an AnyMessage,
 * along with auths, a signature and a result carrying a market order detail. It encodes the
 * transaction to bytes and decodes it back with Transaction.ADAPTER. Equality of the decoded
 * message shows every field survives, and the nested checks reach down into the packed contract
 * and the repeated messages.
 */
package org.velrarex.protos

import com.squareup.wire.AnyMessage
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import protocol.TransferContract

class TransactionTest {
    @Test
    fun transactionWithPackedTransferContractEncodesAndDecodesBack() {
        // Owner and receiver are short byte strings; their values only need to survive the round
        // trip.
        val transfer = TransferContract(
            owner_address = byteArrayOf(0x41, 1, 2).toByteString(),
            to_address = byteArrayOf(0x41, 3, 4).toByteString(),
            amount = 1_500_000L
        )
        val transaction = Transaction(
            raw_data = Transaction.raw(
                ref_block_bytes = "ab".encodeUtf8(),
                expiration = 1_700_000_000_000L,
                auths = listOf(authority(AccountId(name = "owner".encodeUtf8()), "active".encodeUtf8())),
                contract = listOf(
                    Transaction.Contract(
                        type = Transaction.Contract.ContractType.TransferContract,
                        parameter = AnyMessage.pack(transfer)
                    )
                )
            ),
            signature = listOf("sig".encodeUtf8()),
            ret = listOf(Transaction.Result(fee = 7, orderDetails = listOf(MarketOrderDetail(fillSellQuantity = 5))))
        )

        val decoded = Transaction.ADAPTER.decode(transaction.encode())

        // Wire messages compare field by field, so equality here covers every nested field.
        assertEquals(transaction, decoded)
        // parameter holds the contract as an Any. Unpacking it with TransferContract.ADAPTER gives
        // back a message equal to the one that was packed.
        assertEquals(transfer, decoded.raw_data!!.contract[0].parameter!!.unpack(TransferContract.ADAPTER))
        assertEquals("owner", decoded.raw_data!!.auths[0].account!!.name.utf8())
        assertEquals(5L, decoded.ret[0].orderDetails[0].fillSellQuantity)
    }
}
