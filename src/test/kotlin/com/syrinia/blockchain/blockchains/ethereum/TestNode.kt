package com.syrinia.blockchain.blockchains.ethereum

import com.rallato.card_coin.flutter.extensions.readJsonFileToString
import com.syrinia.blockchain.blockchains.ethereum.network.EthereumJsonRpcProvider
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.BlockchainSdkConfig
import org.robolectric.RuntimeEnvironment
import org.web3j.crypto.ContractUtils
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The local node that .ci/ganache starts (EthereumTestnet's chain id), at the address of the
 * plug-in's settings: funding from ganache's first deterministic account, and the test token
 * (src/test/resources/evm, 6 decimals) deployed once.
 */
object TestNode {
    val config = BlockchainSdkConfig.fromJson(
        RuntimeEnvironment.getApplication().assets.readJsonFileToString("blockchain_settings"))
    val node = EthereumJsonRpcProvider(config.ethereumRpc!!)
    private val DEV = Credentials.create("0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d")

    val tokenAddress: String by lazy {
        devSend("", BigInteger.ZERO, "0x" + javaClass.getResource("/evm/TestToken.bin")!!.readText().trim())
    }

    /** Gives [address] [ether] and [tokenUnits] of the test token. */
    fun fund(address: String, ether: String, tokenUnits: BigInteger) {
        devSend(address, ether(ether), "0x")
        devSend(tokenAddress, BigInteger.ZERO, EthereumJsonRpcProvider.transferData(address, tokenUnits))
    }

    fun ether(value: String) = BigDecimal(value).movePointRight(18).toBigIntegerExact()

    /** From ganache's first deterministic account; an empty [to] deploys [data]. */
    private fun devSend(to: String, value: BigInteger, data: String): String {
        val nonce = node.getTransactionCount(DEV.address)
        val tx = RawTransaction.createTransaction(nonce, node.getGasPrice(), BigInteger.valueOf(3_000_000), to, value, data)
        node.sendRawTransaction(Numeric.toHexString(TransactionEncoder.signMessage(tx, Blockchain.EthereumTestnet.chainId!!.toLong(), DEV)))
        return ContractUtils.generateContractAddress(DEV.address, nonce)
    }
}
