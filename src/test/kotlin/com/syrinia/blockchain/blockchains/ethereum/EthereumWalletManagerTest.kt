package com.syrinia.blockchain.blockchains.ethereum

import com.jalrorix.common.CompletionResult
import com.syrinia.blockchain.blockchains.ethereum.TestNode.ether
import com.syrinia.blockchain.blockchains.ethereum.TestNode.node
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.AmountType
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.TransactionSigner
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManagerFactory
import com.syrinia.blockchain.common.transaction.Fee
import com.syrinia.blockchain.extensions.SimpleResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import java.math.BigDecimal
import java.math.BigInteger

/**
 * What the plug-in's channel tests (EvmJobsTest) don't reach on the local node: a coin sent with
 * gas limit and price, as the app sends coins on Ethereum's main network.
 */
@RunWith(RobolectricTestRunner::class)
class EthereumWalletManagerTest {
    private val cardKey = Keys.createEcKeyPair()
    private val signer = object : TransactionSigner {
        // With false, signMessage signs the given hash as it is, without hashing it again. The
        // result is only r followed by s, 32 bytes each, with no recovery byte.
        override suspend fun sign(hash: ByteArray, publicKey: Wallet.PublicKey): CompletionResult<ByteArray> =
            Sign.signMessage(hash, cardKey, false).let { CompletionResult.Success(it.r + it.s) }
    }
    private val manager = WalletManagerFactory(TestNode.config).makeWalletManager(
        Blockchain.EthereumTestnet,
        Wallet.PublicKey(Sign.publicPointFromPrivate(cardKey.privateKey).getEncoded(true), null),
    ) as EthereumWalletManager

    @Test
    fun aCoinSentWithGasLimitAndPricePaysThatPrice() = runBlocking {
        val card = manager.wallet.address
        val receiver = "0x" + Keys.getAddress(Keys.createEcKeyPair())
        TestNode.fund(card, "1", BigInteger.ZERO)
        manager.update()
        // The price is three times the node's own, so the fee taken from the card shows that the
        // price given in the fee was the one used.
        val gasPrice = node.getGasPrice() * BigInteger.valueOf(3)
        val fee = Fee.Ethereum(Amount(Blockchain.EthereumTestnet), BigInteger.valueOf(21_000), gasPrice)
        val amount = Amount(manager.wallet.amounts[AmountType.Coin]!!, BigDecimal("0.25"))
        assertEquals(SimpleResult.Success, manager.send(TransactionData(amount, fee, card, receiver), signer))
        assertEquals(ether("0.25"), node.getBalance(receiver))
        // A plain coin transfer uses exactly 21,000 gas, so the card pays the whole limit. For
        // example, at a node price of 2 gwei, gasPrice is 6 gwei, and the card keeps 0.75 ether
        // less 126,000 gwei.
        assertEquals(ether("0.75") - BigInteger.valueOf(21_000) * gasPrice, node.getBalance(card))
    }
}
