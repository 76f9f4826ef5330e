package com.syrinia.blockchain.blockchains.ethereum

import com.jalrorix.common.CompletionResult
import com.rallato.card_coin.flutter.extensions.readJsonFileToString
import com.syrinia.blockchain.blockchains.ethereum.network.EthereumJsonRpcProvider
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.AmountType
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.BlockchainSdkConfig
import com.syrinia.blockchain.common.Token
import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.TransactionSigner
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManagerFactory
import com.syrinia.blockchain.common.transaction.Fee
import com.syrinia.blockchain.common.transaction.TransactionFee
import com.syrinia.blockchain.extensions.Result
import com.syrinia.blockchain.extensions.SimpleResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.web3j.crypto.ContractUtils
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Against the local node that .ci/ganache starts (EthereumTestnet's chain id), at the address of
 * the plug-in's settings. A card key of its own per test; the test token is deployed once.
 */
@RunWith(RobolectricTestRunner::class)
class EthereumWalletManagerTest {
    private val config = BlockchainSdkConfig.fromJson(
        RuntimeEnvironment.getApplication().assets.readJsonFileToString("blockchain_settings"))
    private val node = EthereumJsonRpcProvider(config.ethereumRpc!!)
    private val cardKey = Keys.createEcKeyPair()
    private val signer = object : TransactionSigner {
        override suspend fun sign(hash: ByteArray, publicKey: Wallet.PublicKey): CompletionResult<ByteArray> =
            Sign.signMessage(hash, cardKey, false).let { CompletionResult.Success(it.r + it.s) }
    }
    private val manager = WalletManagerFactory(config).makeWalletManager(
        Blockchain.EthereumTestnet,
        Wallet.PublicKey(Sign.publicPointFromPrivate(cardKey.privateKey).getEncoded(true), null),
    ) as EthereumWalletManager
    private val card = manager.wallet.address
    private val receiver = "0x" + Keys.getAddress(Keys.createEcKeyPair())
    private lateinit var token: Token

    @Before
    fun fundCard() {
        token = Token("Test Token", "TT", tokenAddress(), 6, "tt")
        devSend(card, ether("1"), "0x")
        devSend(token.contractAddress, BigInteger.ZERO, EthereumJsonRpcProvider.transferData(card, BigInteger("250000000")))
        manager.addToken(token)
    }

    @Test
    fun updateReadsCoinAndTokenBalances() = runBlocking {
        manager.update()
        assertEquals(0, BigDecimal.ONE.compareTo(manager.wallet.amounts[AmountType.Coin]!!.value))
        assertEquals(0, BigDecimal("250").compareTo(manager.wallet.getTokenAmount(token)!!.value))
    }

    @Test
    fun getFeeGivesRisingChoicesWithGasLimitAndPrice() = runBlocking {
        manager.update()
        val coinFees = choices(coin("0.1"))
        coinFees.forEach { fee ->
            assertEquals(BigInteger.valueOf(21000), fee.gasLimit)
            assertEquals(0, BigDecimal(fee.gasLimit * fee.gasPrice, 18).compareTo(fee.amount.value))
        }
        assertTrue(coinFees[0].gasPrice < coinFees[1].gasPrice && coinFees[1].gasPrice < coinFees[2].gasPrice)
        assertTrue(choices(tokens("10"))[1].gasLimit > BigInteger.valueOf(21000))
    }

    @Test
    fun coinAndTokenSendsMoveTheAmountsOnTheNode() = runBlocking {
        manager.update()
        val fee = choices(coin("0.25"))[1]
        assertEquals(SimpleResult.Success, manager.send(TransactionData(coin("0.25"), fee, card, receiver), signer))
        assertEquals(ether("0.25"), node.getBalance(receiver))
        assertEquals(ether("0.75") - fee.gasLimit * fee.gasPrice, node.getBalance(card))

        // A flat fee (as the app gives for coins on the test network) is spread over the gas limit
        val flat = Fee.Common(fee.amount)
        assertEquals(SimpleResult.Success, manager.send(TransactionData(coin("0.05"), flat, card, receiver), signer))
        assertEquals(ether("0.3"), node.getBalance(receiver))

        val tokenFee = choices(tokens("100"))[1]
        assertEquals(SimpleResult.Success, manager.send(TransactionData(tokens("100"), tokenFee, card, receiver), signer))
        assertEquals(BigInteger("100000000"), node.getTokenBalance(receiver, token.contractAddress))
        assertEquals(BigInteger("150000000"), node.getTokenBalance(card, token.contractAddress))
    }

    @Test
    fun anAmountPastTheBalanceFails() = runBlocking {
        manager.update()
        val fee = choices(coin("0.1"))[1]
        val coinSend = manager.send(TransactionData(coin("2"), fee, card, receiver), signer) as SimpleResult.Failure
        assertTrue(coinSend.error.customMessage.contains("insufficient funds"))
        val tokenSend = manager.send(TransactionData(tokens("251"), fee, card, receiver), signer) as SimpleResult.Failure
        assertTrue(tokenSend.error.customMessage.contains("revert"))
        assertTrue(manager.getFee(tokens("251"), receiver) is Result.Failure)
        assertEquals(BigInteger.ZERO, node.getBalance(receiver))
        assertEquals(ether("1"), node.getBalance(card))
    }

    private fun coin(value: String) = Amount(manager.wallet.amounts[AmountType.Coin]!!, BigDecimal(value))
    private fun tokens(value: String) = Amount(manager.wallet.getTokenAmount(token)!!, BigDecimal(value))
    private fun ether(value: String) = BigDecimal(value).movePointRight(18).toBigIntegerExact()

    private suspend fun choices(amount: Amount): List<Fee.Ethereum> {
        val fee = (manager.getFee(amount, receiver) as Result.Success).data as TransactionFee.Choosable
        return listOf(fee.minimum, fee.normal, fee.priority).map { it as Fee.Ethereum }
    }

    /** From ganache's first deterministic account; an empty [to] deploys [data]. */
    private fun devSend(to: String, value: BigInteger, data: String): String {
        val nonce = node.getTransactionCount(DEV.address)
        val tx = RawTransaction.createTransaction(nonce, node.getGasPrice(), BigInteger.valueOf(3_000_000), to, value, data)
        node.sendRawTransaction(Numeric.toHexString(TransactionEncoder.signMessage(tx, Blockchain.EthereumTestnet.chainId!!.toLong(), DEV)))
        return ContractUtils.generateContractAddress(DEV.address, nonce)
    }

    private fun tokenAddress(): String = deployed ?: devSend("", BigInteger.ZERO,
        "0x" + javaClass.getResource("/evm/TestToken.bin")!!.readText().trim()).also { deployed = it }

    companion object {
        private val DEV = Credentials.create("0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d")
        private var deployed: String? = null
    }
}
