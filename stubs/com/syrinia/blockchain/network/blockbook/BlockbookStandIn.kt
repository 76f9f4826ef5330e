/*
 * Stand-in for a Bitcoin explorer (Blockbook's REST API v2) and the Bitcoin node behind it (its
 * JSON-RPC estimatesmartfee), neither of which can be had here. It serves, on this machine, just
 * what BlockbookNetworkProvider calls, from a ledger kept in memory and seeded by its caller:
 * balances, unspent outputs and history of addresses; a fee rate; and a send that parses the raw
 * transaction with bitcoinj, checks each input is unspent and its script (signature) verifies,
 * then spends the inputs and adds the outputs (unconfirmed, as in a mempool). For EVM addresses
 * (0x...) the balance and history come from the Ethereum node at ethereumRpc (ganache), read block
 * by block over JSON-RPC with the receipts' ERC-20 Transfer logs as token transfers.
 */
package com.syrinia.blockchain.network.blockbook

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.syrinia.blockchain.network.blockbook.network.responses.GetAddressResponse
import com.syrinia.blockchain.network.blockbook.network.responses.GetAddressResponse.Transaction.EthereumSpecific
import com.syrinia.blockchain.network.blockbook.network.responses.GetAddressResponse.Transaction.TokenTransfer
import com.syrinia.blockchain.network.blockbook.network.responses.GetAddressResponse.Transaction.Vin
import com.syrinia.blockchain.network.blockbook.network.responses.GetAddressResponse.Transaction.Vout
import com.syrinia.blockchain.network.blockbook.network.responses.GetFeeResponse
import com.syrinia.blockchain.network.blockbook.network.responses.GetUtxoResponse
import org.bitcoinj.base.AddressParser
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.Coin
import org.bitcoinj.base.Sha256Hash
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.script.Script
import java.math.BigDecimal
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.nio.ByteBuffer

/** [satPerByte] is the fee rate for a slow confirmation; faster targets pay more. */
class BlockbookStandIn(private val satPerByte: Long = 10, private val ethereumRpc: String? = null) {
    private class Output(val txid: String, val index: Int, val address: String, val value: Long, val script: ByteArray)
    private class Tx(val txid: String, val vin: List<Output>, val vout: List<Output>, val time: Long, val confirmations: Int)

    private val network = BitcoinNetwork.MAINNET
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val unspent = LinkedHashMap<String, Output>()
    private val history = mutableListOf<Tx>()
    private var server: HttpServer? = null

    /** Listens on [host] ([port] 0: a free one) and gives the base URL. */
    fun start(host: String, port: Int = 0): String {
        val server = HttpServer.create(InetSocketAddress(host, port), 0).also { this.server = it }
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return "http://$host:${server.address.port}/"
    }

    fun stop() {
        server?.stop(0)
    }

    /** Seeds the ledger: a confirmed payment of [sats] from [from] to [to]; gives its txid. */
    @Synchronized
    fun receive(from: String, to: String, sats: Long): String {
        val tx = Transaction()
        val funding = Sha256Hash.of("$from ${history.size}".toByteArray())
        tx.addInput(TransactionInput(tx, ByteArray(0), TransactionOutPoint(0, funding)))
        tx.addOutput(Coin.valueOf(sats), AddressParser.getDefault(network).parseAddress(to))
        val txid = tx.txId.toString()
        val outputs = listOf(Output(txid, 0, to, sats, tx.outputs[0].scriptBytes))
        outputs.forEach { unspent["$txid:0"] = it }
        history += Tx(txid, listOf(Output(funding.toString(), 0, from, sats, ByteArray(0))), outputs, now(), 6)
        return txid
    }

    @Synchronized
    fun balance(address: String): Long = unspent.values.filter { it.address == address }.sumOf { it.value }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        val body = exchange.requestBody.readBytes().decodeToString()
        val (code, reply) = try {
            synchronized(this) {
                when {
                    path.startsWith("/api/v2/address/") -> 200 to address(path.substringAfterLast("/"), query)
                    path.startsWith("/api/v2/utxo/") -> 200 to utxos(path.substringAfterLast("/"))
                    // Only a POST with the hex in the body is served. Blockbook also accepts GET
                    // /api/v2/sendtx/ with the hex in the path, which gets a 404 here.
                    path == "/api/v2/sendtx/" -> 200 to mapOf("result" to send(body.trim()))
                    path == "/" && exchange.requestMethod == "POST" -> 200 to estimateSmartFee(body)
                    else -> 404 to mapOf("error" to "not found")
                }
            }
        } catch (e: Exception) {
            400 to mapOf("error" to (e.message ?: e.toString()))
        }
        val json = moshi.adapter(Any::class.java).toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, json.size.toLong())
        exchange.responseBody.write(json)
    }

    private fun address(address: String, query: Map<String, String>): Any? {
        val evm = address.startsWith("0x")
        val txs = if (evm) {
            evmTransactions(address, query["contract"])
        } else {
            history.filter { tx -> (tx.vin + tx.vout).any { it.address == address } }.reversed().map { tx ->
                GetAddressResponse.Transaction(
                    txid = tx.txid,
                    vin = tx.vin.map { Vin(listOf(it.address), it.value.toString()) },
                    vout = tx.vout.map { Vout(listOf(it.address), null, it.value.toString()) },
                    confirmations = tx.confirmations,
                    blockTime = tx.time.toInt(),
                    value = tx.vout.sumOf { it.value }.toString(),
                    fees = (tx.vin.sumOf { it.value } - tx.vout.sumOf { it.value }).toString(),
                )
            }
        }
        val pageSize = query["pageSize"]?.toIntOrNull() ?: 1000
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val transactions = txs.drop((page - 1) * pageSize).take(pageSize)
        // Transactions are listed only for details=txs, and no txid list is given otherwise.
        // Blockbook's other details levels, such as txids, do return the ids.
        val response = GetAddressResponse(
            balance = if (evm) quantity(rpc("eth_getBalance", address, "latest")).toString() else balance(address).toString(),
            unconfirmedTxs = txs.count { it.confirmations == 0 },
            txs = txs.size,
            transactions = if (query["details"] == "txs") transactions else null,
            page = page,
            totalPages = (txs.size + pageSize - 1) / pageSize,
            itemsOnPage = pageSize,
        )
        return moshi.adapter(Any::class.java).fromJsonValue(moshi.adapter(GetAddressResponse::class.java).toJsonValue(response))
    }

    private fun utxos(address: String): Any? {
        val confirmations = history.associate { it.txid to it.confirmations }
        return moshi.adapter(Any::class.java).toJsonValue(unspent.values.filter { it.address == address }.map {
            GetUtxoResponse(it.txid, it.index, it.value.toString(), confirmations.getValue(it.txid))
        }.map { moshi.adapter(GetUtxoResponse::class.java).toJsonValue(it) })
    }

    /** A rate in BTC per 1000 bytes: the base rate, doubled for the next block. */
    private fun estimateSmartFee(body: String): Any? {
        val request = moshi.adapter(Map::class.java).fromJson(body)!!
        require(request["method"] == "estimatesmartfee") { "method not found" }
        val blocks = ((request["params"] as List<*>).first() as Number).toInt().coerceAtLeast(1)
        // A fixed formula gives the rate, whereas Bitcoin Core's estimatesmartfee estimates it
        // from recent blocks. With the default of 10 sat/byte, a target of 1 block gives 20,000
        // sat/kB (0.0002 BTC), 2 blocks give 15,000, and 9 blocks give 11,111.
        val satPerKb = satPerByte * 1000 * (blocks + 1) / blocks
        val response = GetFeeResponse(request["id"].toString(), GetFeeResponse.Result(blocks, BigDecimal(satPerKb).movePointLeft(8).toDouble()))
        return moshi.adapter(GetFeeResponse::class.java).toJsonValue(response)
    }

    private fun send(hex: String): String {
        val tx = Transaction.read(ByteBuffer.wrap(hex.hexToByteArray()))
        val spent = tx.inputs.mapIndexed { i, input ->
            val key = "${input.outpoint.hash()}:${input.outpoint.index()}"
            val output = unspent[key] ?: throw IllegalArgumentException("bad-txns-inputs-missingorspent")
            input.scriptSig.correctlySpends(tx, i.toLong(), Script.parse(output.script), Script.ALL_VERIFY_FLAGS)
            key to output
        }
        require(spent.map { it.first }.toSet().size == spent.size) { "bad-txns-inputs-duplicate" }
        val inputValue = spent.sumOf { it.second.value }
        // Outputs may equal inputs, so a zero-fee transaction is accepted here. Bitcoin Core
        // refuses any transaction below its minimum relay fee.
        require(tx.outputs.sumOf { it.value.value } <= inputValue) { "bad-txns-in-belowout" }
        val txid = tx.txId.toString()
        spent.forEach { unspent.remove(it.first) }
        val outputs = tx.outputs.map {
            Output(txid, it.index, it.scriptPubKey.getToAddress(network).toString(), it.value.value, it.scriptBytes)
        }
        outputs.forEach { unspent["$txid:${it.index}"] = it }
        // Sent transactions keep 0 confirmations for good, since no block is ever made here,
        // unlike a real chain where they get mined.
        history += Tx(txid, spent.map { it.second }, outputs, now(), 0)
        return txid
    }

    /** The node's transactions that move coins or tokens ([contract]'s only, when given) of [address], newest first. */
    private fun evmTransactions(address: String, contract: String?): List<GetAddressResponse.Transaction> {
        val latest = quantity(rpc("eth_blockNumber")).toLong()
        val decimals = mutableMapOf<String, Int>()
        return (latest downTo 0).flatMap { number ->
            val block = rpc("eth_getBlockByNumber", "0x" + number.toString(16), true) as Map<*, *>
            (block["transactions"] as List<*>).map { it as Map<*, *> }.reversed().mapNotNull { tx ->
                val receipt = rpc("eth_getTransactionReceipt", tx["hash"]) as Map<*, *>
                // Only Transfer logs with exactly three topics count, so ERC-721 transfers, whose
                // token id is a fourth topic, are left out. Blockbook lists those as ERC721 token
                // transfers.
                val transfers = (receipt["logs"] as List<*>).map { it as Map<*, *> }
                    .filter { (it["topics"] as List<*>).let { topics -> topics.size == 3 && topics[0] == TRANSFER_TOPIC } }
                    .map { log ->
                        val topics = log["topics"] as List<*>
                        val token = log["address"] as String
                        val tokenDecimals = decimals.getOrPut(token) { quantity(rpc("eth_call", mapOf("to" to token, "data" to "0x313ce567"), "latest")).toInt() }
                        TokenTransfer(
                            "ERC20", "0x" + (topics[1] as String).takeLast(40), "0x" + (topics[2] as String).takeLast(40),
                            token, null, null, tokenDecimals, quantity(log["data"]).toString(),
                        )
                    }
                val from = tx["from"] as String
                val to = (tx["to"] ?: receipt["contractAddress"]) as String
                val mine = transfers.filter {
                    (contract == null || it.contract.equals(contract, true)) && (it.from.equals(address, true) || it.to.equals(address, true))
                }
                if (mine.isEmpty() && (contract != null || !(from.equals(address, true) || to.equals(address, true)))) return@mapNotNull null
                val gasUsed = quantity(receipt["gasUsed"])
                val gasPrice = quantity(receipt["effectiveGasPrice"] ?: tx["gasPrice"])
                GetAddressResponse.Transaction(
                    txid = tx["hash"] as String,
                    vin = listOf(Vin(listOf(from), null)),
                    vout = listOf(Vout(listOf(to), null, quantity(tx["value"]).toString())),
                    confirmations = (latest - number + 1).toInt(),
                    blockTime = quantity(block["timestamp"]).toInt(),
                    value = quantity(tx["value"]).toString(),
                    fees = (gasUsed * gasPrice).toString(),
                    tokenTransfers = transfers,
                    ethereumSpecific = EthereumSpecific(
                        status = quantity(receipt["status"]).toInt(),
                        nonce = quantity(tx["nonce"]).toInt(),
                        gasLimit = quantity(tx["gas"]).toLong(),
                        gasUsed = gasUsed.toLong(),
                        gasPrice = gasPrice.toString(),
                        data = tx["input"] as String?,
                        parsedData = null,
                    ),
                )
            }
        }
    }

    private fun rpc(method: String, vararg params: Any?): Any? {
        val rpcUrl = ethereumRpc ?: throw IllegalStateException("no Ethereum node set")
        val request = moshi.adapter(Any::class.java).toJson(mapOf("jsonrpc" to "2.0", "id" to 1, "method" to method, "params" to params.toList()))
        val connection = URL(rpcUrl).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(request.toByteArray()) }
        val reply = connection.inputStream.use { moshi.adapter(Map::class.java).fromJson(it.readBytes().decodeToString())!! }
        reply["error"]?.let { throw IllegalStateException("$method: $it") }
        return reply["result"]
    }

    private fun quantity(hex: Any?) = BigInteger((hex as String).removePrefix("0x").ifEmpty { "0" }, 16)

    private fun now() = System.currentTimeMillis() / 1000

    private companion object {
        /** keccak256("Transfer(address,address,uint256)"), the ERC-20 Transfer event. */
        const val TRANSFER_TOPIC = "0xddf252ad1be2c89b69c2b068fc378daa952ba7f163c4a11628f55a4df523b3ef"
    }
}
