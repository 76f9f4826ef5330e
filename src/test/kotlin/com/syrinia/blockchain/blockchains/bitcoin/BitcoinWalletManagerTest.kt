package com.syrinia.blockchain.blockchains.bitcoin

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.card.EllipticCurve
import com.rallato.card_coin.flutter.extensions.readJsonFileToString
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.AmountType
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.BlockchainSdkConfig
import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.TransactionSigner
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManagerFactory
import com.syrinia.blockchain.common.transaction.TransactionFee
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem.TransactionDirection
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem.TransactionStatus
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest
import com.syrinia.blockchain.extensions.Result
import com.syrinia.blockchain.extensions.SimpleResult
import com.syrinia.blockchain.network.blockbook.BlockbookStandIn
import kotlinx.coroutines.runBlocking
import org.bitcoinj.base.Sha256Hash
import org.bitcoinj.crypto.ECKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URI

/** Against the explorer stand-in, at a free port on the host of the plug-in's settings. */
@RunWith(RobolectricTestRunner::class)
class BitcoinWalletManagerTest {
    private val cardKey = ECKey.fromPrivate(BigInteger.valueOf(0xC0FFEE))
    private val card = keySigner(cardKey)
    private val address = BitcoinAddressService().makeAddress(cardKey.pubKey, EllipticCurve.Secp256k1)
    private val payer = BitcoinAddressService().makeAddress(ECKey.fromPrivate(BigInteger.TWO).pubKey, EllipticCurve.Secp256k1)
    private val receiver = BitcoinAddressService().makeAddress(ECKey.fromPrivate(BigInteger.TEN).pubKey, EllipticCurve.Secp256k1)
    private val explorer = BlockbookStandIn(satPerByte = 10)
    private lateinit var manager: BitcoinWalletManager

    @Before
    fun setUp() {
        val config = BlockchainSdkConfig.fromJson(
            RuntimeEnvironment.getApplication().assets.readJsonFileToString("blockchain_settings"))
        val url = explorer.start(URI(config.explorer!!).host)
        manager = WalletManagerFactory(config.copy(explorer = url))
            .makeWalletManager(Blockchain.Bitcoin, Wallet.PublicKey(cardKey.pubKey, null)) as BitcoinWalletManager
        explorer.receive(payer, address, 50_000)
        explorer.receive(payer, address, 70_000)
    }

    @After
    fun tearDown() = explorer.stop()

    @Test
    fun updateReadsTheBalance() = runBlocking {
        manager.update()
        assertEquals(BigDecimal("0.00120000"), manager.wallet.amounts[AmountType.Coin]!!.value)
    }

    @Test
    fun feeChoicesRiseWithSpeed() = runBlocking {
        val fee = (manager.getFee(btc("0.0005"), receiver) as Result.Success).data as TransactionFee.Choosable
        val (low, normal, high) = listOf(fee.minimum, fee.normal, fee.priority).map { it.amount.value!! }
        assertTrue("$low < $normal < $high", BigDecimal.ZERO < low && low < normal && normal < high)
    }

    @Test
    fun sendSpendsTheCardsOutputsAndShowsInHistory() = runBlocking {
        val fee = (manager.getFee(btc("0.0008"), receiver) as Result.Success).data.normal
        assertEquals(SimpleResult.Success, manager.send(TransactionData(btc("0.0008"), fee, address, receiver), card))

        val feeSats = fee.amount.value!!.movePointRight(8).toLong()
        assertEquals(80_000L, explorer.balance(receiver))
        assertEquals(120_000L - 80_000L - feeSats, explorer.balance(address))

        val page = (manager.getTransactionsHistory(
            TransactionHistoryRequest(address, TransactionHistoryRequest.Page(1), TransactionHistoryRequest.FilterType.Coin),
        ) as Result.Success).data
        val (sent, received) = page.items.take(2)
        assertEquals(TransactionDirection.Outgoing(receiver), sent.direction)
        assertEquals(TransactionStatus.Unconfirmed, sent.status)
        assertEquals(BigDecimal("0.00080000"), sent.amount.value)
        assertEquals(TransactionDirection.Incoming(payer), received.direction)
        assertEquals(TransactionStatus.Confirmed, received.status)
        assertEquals(BigDecimal("0.00070000"), received.amount.value)
        assertEquals(8, received.amount.decimals)
        assertEquals(3, page.items.size)
    }

    @Test
    fun sendPastTheBalanceFailsAndSpendsNothing() = runBlocking {
        val fee = (manager.getFee(btc("0.0012"), receiver) as Result.Success).data.normal
        assertTrue(manager.send(TransactionData(btc("0.0012"), fee, address, receiver), card) is SimpleResult.Failure)
        assertEquals(120_000L, explorer.balance(address))
    }

    @Test
    fun sendSignedByAnotherKeyIsRefused() = runBlocking {
        val fee = (manager.getFee(btc("0.0008"), receiver) as Result.Success).data.normal
        val result = manager.send(TransactionData(btc("0.0008"), fee, address, receiver), keySigner(ECKey()))
        assertTrue("$result", result is SimpleResult.Failure)
        assertEquals(0L, explorer.balance(receiver))
        assertEquals(120_000L, explorer.balance(address))
    }

    private fun btc(value: String) = Amount(Blockchain.Bitcoin, BigDecimal(value))

    /** Signs as the card does: r and s, 32 bytes each. */
    private fun keySigner(key: ECKey) = object : TransactionSigner {
        override suspend fun sign(hash: ByteArray, publicKey: Wallet.PublicKey): CompletionResult<ByteArray> {
            val signature = key.sign(Sha256Hash.wrap(hash))
            return CompletionResult.Success(signature.r.to32() + signature.s.to32())
        }
    }

    private fun BigInteger.to32() = toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it }
}
