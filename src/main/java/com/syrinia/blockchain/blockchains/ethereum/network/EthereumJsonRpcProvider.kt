package com.syrinia.blockchain.blockchains.ethereum.network

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.jalretro.rpc.model.StringResultResponse
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.utils.Numeric
import java.io.IOException
import java.math.BigInteger

/**
 * An EVM node's JSON-RPC API at [url]: balances, ERC-20 balances, nonce, gas price and limit, and
 * sending signed transactions. Calls block; a node's error reply is thrown as an IOException.
 */
class EthereumJsonRpcProvider(private val url: String) {
    private val moshi = Moshi.Builder().build()
    private val requestAdapter = moshi.adapter(Map::class.java)
    private val resultAdapter = moshi.adapter(StringResultResponse::class.java)

    fun getBalance(address: String): BigInteger = quantity("eth_getBalance", address, "latest")

    fun getTokenBalance(address: String, contractAddress: String): BigInteger {
        val data = FunctionEncoder.encode(Function("balanceOf", listOf(Address(address)), emptyList()))
        return quantity("eth_call", mapOf("to" to contractAddress, "data" to data), "latest")
    }

    /** The next nonce, counting the sender's transactions still pending. */
    fun getTransactionCount(address: String): BigInteger = quantity("eth_getTransactionCount", address, "pending")

    fun getGasPrice(): BigInteger = quantity("eth_gasPrice")

    /** Fails with the node's error when the call would fail (a revert, a balance too low). */
    fun estimateGas(from: String, to: String, value: BigInteger, data: String): BigInteger =
        quantity("eth_estimateGas", mapOf("from" to from, "to" to to, "value" to Numeric.toHexStringWithPrefix(value), "data" to data))

    /** Sends a signed transaction (0x-hex); returns its hash. */
    fun sendRawTransaction(signedTransaction: String): String = call("eth_sendRawTransaction", signedTransaction)

    private fun quantity(method: String, vararg params: Any): BigInteger {
        val hex = call(method, *params)
        return if (Numeric.cleanHexPrefix(hex).isEmpty()) BigInteger.ZERO else Numeric.toBigInt(hex)
    }

    private fun call(method: String, vararg params: Any): String {
        val body = requestAdapter.toJson(mapOf("jsonrpc" to "2.0", "id" to "1", "method" to method, "params" to params.toList()))
        val request = Request.Builder().url(url).post(body.toRequestBody(JSON)).build()
        val reply = client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful && text.isEmpty()) throw IOException("$method: HTTP ${response.code}")
            resultAdapter.fromJson(text) ?: throw IOException("$method: empty reply")
        }
        reply.error?.let { throw IOException("$method: ${it.message}") }
        return reply.result ?: throw IOException("$method: no result")
    }

    companion object {
        private val JSON = "application/json".toMediaType()
        private val client = OkHttpClient()

        /** ERC-20 transfer(to, value) call data. */
        fun transferData(to: String, value: BigInteger): String =
            FunctionEncoder.encode(Function("transfer", listOf(Address(to), Uint256(value)), emptyList()))
    }
}
