/*
 * Checks that the blockchain network request and response types convert to and from JSON with
 * Moshi. A shared Moshi instance adds a BigDecimal adapter and the Kotlin reflection factory.
 * decodeRoundTrip insists on a generated adapter, decodes a literal written with single quotes,
 * and re-encodes and re-decodes it to compare the two values. encodeJson pins the exact output for
 * request bodies. The tests assert renamed JSON keys, absent fields that become null or empty
 * defaults, and numbers kept as strings or read from quoted text.
 */
package com.syrinia.blockchain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo.BlockchainInfoFees
import com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo.BlockchainInfoTransaction
import com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo.BlockchainInfoUnspents
import com.syrinia.blockchain.blockchains.cardano.network.adalite.AdaliteUnspents
import com.syrinia.blockchain.blockchains.cardano.network.rosetta.model.RosettaCoinsResponse
import com.syrinia.blockchain.blockchains.cardano.network.rosetta.model.RosettaNetworkIdentifier
import com.syrinia.blockchain.blockchains.cardano.network.rosetta.model.RosettaSubmitBody
import com.syrinia.blockchain.blockchains.cardano.network.rosetta.model.RosettaSubmitResponse
import com.syrinia.blockchain.blockchains.chia.network.ChiaCoinSpend
import com.syrinia.blockchain.blockchains.chia.network.ChiaEstimateFeeResponse
import com.syrinia.blockchain.blockchains.cosmos.network.CosmosSendTransactionRequest
import com.syrinia.blockchain.blockchains.cosmos.network.CosmosSimulateResponse
import com.syrinia.blockchain.blockchains.cosmos.network.CosmosTxResponse
import com.syrinia.blockchain.blockchains.ducatus.network.bitcore.BitcoreSendResponse
import com.syrinia.blockchain.blockchains.ducatus.network.bitcore.BitcoreUtxo
import com.syrinia.blockchain.blockchains.near.network.api.TransactionStatusResult
import com.syrinia.blockchain.blockchains.near.network.api.ViewAccountResult
import com.syrinia.blockchain.blockchains.polkadot.network.PolkadotBody
import com.syrinia.blockchain.blockchains.polkadot.network.PolkadotResponse
import com.syrinia.blockchain.blockchains.ravencoin.network.RavencoinTransactionInfo
import com.syrinia.blockchain.blockchains.ton.network.TonSourceFees
import com.syrinia.blockchain.blockchains.tron.network.TronGetAccountResponse
import com.syrinia.blockchain.blockchains.tron.network.TronTriggerSmartContractRequest
import com.syrinia.blockchain.blockchains.tron.network.TronTriggerSmartContractResponse
import com.syrinia.blockchain.blockchains.xrp.network.rippled.RippledSubmitResponse
import com.syrinia.blockchain.network.blockbook.network.responses.GetAddressResponse
import com.syrinia.blockchain.network.blockcypher.BlockcypherSendBody
import com.syrinia.blockchain.network.blockcypher.BlockcypherTxref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** TON's fees are BigDecimal, which Moshi has no built-in adapter for. */
private object BigDecimalAdapter : JsonAdapter<BigDecimal>() {
    /**
     * Moshi's nextString also accepts a JSON number and returns its text, so fees written as bare
     * numbers still parse without losing precision.
     */
    override fun fromJson(reader: JsonReader) = BigDecimal(reader.nextString())
    /**
     * The BigDecimal is written as a JSON number, not a string, so re-decoding goes back through
     * nextString.
     */
    override fun toJson(writer: JsonWriter, value: BigDecimal?) { writer.value(value) }
}

/**
 * The BigDecimal adapter is added first, so it takes that type before any later factory sees it.
 */
internal val jsonTestMoshi: Moshi = Moshi.Builder()
    .add(BigDecimal::class.java, BigDecimalAdapter)
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * Decodes [json] (single quotes stand for double ones) through [T]'s generated adapter,
 * checks that encoding and decoding again gives the same value, and returns the value.
 */
internal inline fun <reified T> decodeRoundTrip(json: String): T {
    // T is reified, so the adapter is looked up by its raw class, and generic arguments play no
    // part.
    val adapter = jsonTestMoshi.adapter(T::class.java)
    // The check fails if Moshi falls back to any adapter whose toString doesn't start with
    // "GeneratedJsonAdapter", such as a reflective one.
    assertTrue(adapter.toString(), adapter.toString().startsWith("GeneratedJsonAdapter"))
    // Every apostrophe becomes a double quote, so no literal can hold one inside a value. !! fails
    // if the JSON decodes to null.
    val value = adapter.fromJson(json.replace('\'', '"'))!!
    // The comparison uses the type's equals, so it catches a field that decodes but is not written
    // back, or is written under another key.
    assertEquals(value, adapter.fromJson(adapter.toJson(value)))
    return value
}

/**
 * Unlike decodeRoundTrip, this neither checks the adapter kind nor rewrites quotes; callers
 * compare the exact output string.
 */
internal inline fun <reified T> encodeJson(value: T): String = jsonTestMoshi.adapter(T::class.java).toJson(value)

class NetworkJsonTest {
    // A paged address reply. Amounts stay as strings, while the nested token transfers and the
    // Ethereum-specific block must decode into their own types.
    @Test
    fun blockbookAddressPage() {
        val page = decodeRoundTrip<GetAddressResponse>(
            "{'page':1,'totalPages':1,'itemsOnPage':50,'balance':'1500','unconfirmedTxs':0,'txs':1," +
                "'transactions':[{'txid':'ab','confirmations':3,'blockTime':1700000000,'value':'1500','fees':'21'," +
                "'vin':[{'addresses':['0xfrom'],'value':'1500'}],'tokenTransfers':[{'type':'ERC20','from':'0xfrom'," +
                "'to':'0xto','contract':'0xc','symbol':'USDT','decimals':6,'value':'1000'}],'ethereumSpecific':" +
                "{'status':1,'nonce':7,'gasLimit':21000,'gasUsed':21000,'gasPrice':'9','parsedData':{'methodId':'0xa9059cbb','name':'transfer'}}}]}"
        )
        assertEquals("1500", page.balance)
        val tx = page.transactions!!.single()
        // The literal has no vout key, yet the list is empty rather than null, so the field
        // defaults to empty.
        assertTrue(tx.vout.isEmpty())
        assertEquals(listOf("0xfrom"), tx.vin.single().addresses)
        assertEquals(6, tx.tokenTransfers.single().decimals)
        assertNull(tx.tokenTransfers.single().name)
        assertEquals("transfer", tx.ethereumSpecific!!.parsedData!!.name)
        assertEquals(21000L, tx.ethereumSpecific!!.gasUsed)
    }

    @Test
    fun blockcypherTxrefAndSendBody() {
        // tx_output_n maps to outputIndex and value to amount, and the spent flag is absent, so it
        // decodes as null.
        val ref = decodeRoundTrip<BlockcypherTxref>("{'tx_hash':'ab','tx_output_n':1,'value':5000,'confirmations':6,'script':'76a9'}")
        assertEquals(5000L, ref.amount)
        assertEquals(1, ref.outputIndex)
        assertNull(ref.spent)
        // The send body encodes to exactly one field, tx.
        assertEquals("{\"tx\":\"0100\"}", encodeJson(BlockcypherSendBody("0100")))
        assertEquals("0100", decodeRoundTrip<BlockcypherSendBody>("{'tx':'0100'}").tx)
    }

    @Test
    fun chiaCoinSpendAndFeeEstimate() {
        // The coin nests inside the spend, and puzzle_reveal maps to puzzleReveal.
        val spend = decodeRoundTrip<ChiaCoinSpend>(
            "{'coin':{'amount':1000,'parent_coin_info':'0xp','puzzle_hash':'0xh'},'puzzle_reveal':'0xff','solution':'0x80'}"
        )
        assertEquals(1000L, spend.coin.amount)
        assertEquals("0xff", spend.puzzleReveal)
        assertEquals(listOf(5L, 10L), decodeRoundTrip<ChiaEstimateFeeResponse>("{'estimates':[5,10]}").estimates)
    }

    @Test
    fun nearTransactionStatusAndAccount() {
        // One outcome literal is reused both as the transaction outcome and as the single receipt
        // outcome.
        val outcome = "{'proof':[{'hash':'p','direction':'Right'}],'block_hash':'bh','id':'i','outcome':{'logs':[]," +
            "'receipt_ids':['r'],'gas_burnt':2428000000000,'tokens_burnt':'242800000000000000000','executor_id':'a.near'," +
            "'status':{'SuccessReceiptId':'r'}}}"
        val result = decodeRoundTrip<TransactionStatusResult>(
            "{'status':{'SuccessValue':''},'transaction':{'signer_id':'a.near','public_key':'ed25519:k','nonce':5," +
                "'receiver_id':'b.near','actions':[{'Transfer':{'deposit':'1'}}],'signature':'ed25519:s','hash':'h'}," +
                "'transaction_outcome':$outcome,'receipts_outcome':[$outcome]}"
        )
        // An empty SuccessValue stays an empty string; it does not become null.
        assertEquals("", result.status.successValue)
        assertEquals("b.near", result.transaction.receiverId)
        // tokens_burnt is 2.428×10^20, more than a Long can hold, so it is kept as a string.
        // gas_burnt, at 2.428×10^12, fits a number field.
        assertEquals("242800000000000000000", result.transactionOutcome.outcome.tokensBurnt)
        assertEquals("Right", result.receiptsOutcome.single().proof.single().direction)
        val account = decodeRoundTrip<ViewAccountResult>(
            "{'amount':'1000','locked':'0','code_hash':'11111','storage_usage':182,'storage_paid_at':0,'block_height':9,'block_hash':'bh'}"
        )
        assertEquals("1000", account.amount)
        assertEquals(182, account.storageUsage)
    }

    @Test
    fun polkadotReplyAndBody() {
        // result has no fixed type, so Moshi reads the nonce 3 as the Double 3.0.
        val ok = decodeRoundTrip<PolkadotResponse>("{'jsonrpc':'2.0','id':4,'result':{'nonce':3}}")
        assertEquals(3.0, ok.result!!["nonce"])
        assertNull(ok.error)
        // An error reply with no id gives a null id and a negative error code.
        val failed = decodeRoundTrip<PolkadotResponse>("{'jsonrpc':'2.0','error':{'code':-32601,'message':'Method not found'}}")
        assertEquals(-32601, failed.error!!.code)
        assertNull(failed.id)
        // Only the method is passed in, so the empty params, the "2.0" version and id 4 come from
        // defaults. A body with just a method therefore decodes equal to
        // PolkadotBody("system_chain").
        assertEquals("{\"method\":\"system_chain\",\"params\":[],\"jsonrpc\":\"2.0\",\"id\":4}", encodeJson(PolkadotBody("system_chain")))
        assertEquals(PolkadotBody("system_chain"), decodeRoundTrip<PolkadotBody>("{'method':'system_chain'}"))
    }

    @Test
    fun tonSourceFees() {
        // The four fees go through BigDecimalAdapter: 1000 + 2 + 0 + 5 = 1007, all at scale 0, so
        // equals holds.
        val fees = decodeRoundTrip<TonSourceFees>("{'in_fwd_fee':1000,'storage_fee':2,'gas_fee':0,'fwd_fee':5}")
        assertEquals(BigDecimal(1007), fees.inFwdFee + fees.storageFee + fees.gasFee + fees.fwdFee)
    }

    @Test
    fun tronAccountAndContractCall() {
        assertEquals(1_000_000L, decodeRoundTrip<TronGetAccountResponse>("{'balance':1000000,'address':'41ab'}").balance)
        // Decoding an empty object succeeds and gives a null address, so the fields are optional.
        assertNull(decodeRoundTrip<TronGetAccountResponse>("{}").address)
        // fee_limit is absent from the literal and decodes as null, and function_selector maps to
        // functionSelector.
        val request = decodeRoundTrip<TronTriggerSmartContractRequest>(
            "{'owner_address':'T1','contract_address':'T2','function_selector':'transfer(address,uint256)','parameter':'00','visible':true}"
        )
        assertNull(request.feeLimit)
        assertEquals("transfer(address,uint256)", request.functionSelector)
        assertEquals(345, decodeRoundTrip<TronTriggerSmartContractResponse>("{'constant_result':['00'],'energy_used':345}").energyUsed)
    }

    @Test
    fun bitcoreUtxoAndSendResponse() {
        // mintTxid maps to transactionHash and mintIndex to index.
        val utxo = decodeRoundTrip<BitcoreUtxo>("{'mintTxid':'ab','mintIndex':2,'value':1000,'script':'76'}")
        assertEquals("ab", utxo.transactionHash)
        assertEquals(2, utxo.index)
        assertEquals("cd", decodeRoundTrip<BitcoreSendResponse>("{'txid':'cd'}").txid)
        // An empty object decodes to a null txid rather than failing.
        assertNull(decodeRoundTrip<BitcoreSendResponse>("{}").txid)
    }

    @Test
    fun rippledSubmitResponse() {
        // engine_result_code maps to resultCode and engine_result_message to resultMessage. A
        // missing result object decodes as null.
        val result = decodeRoundTrip<RippledSubmitResponse>("{'result':{'engine_result_code':0,'engine_result_message':'applied'}}").result!!
        assertEquals(0, result.resultCode)
        assertEquals("applied", result.resultMessage)
        assertNull(result.error)
        assertNull(decodeRoundTrip<RippledSubmitResponse>("{}").result)
    }

    @Test
    fun cosmosSimulateAndBroadcast() {
        // gas_used is the quoted '81000', yet it reads as the Long 81000 because Moshi's long
        // reading accepts quoted digits. The quoted height '12' below works the same way.
        assertEquals(81000L, decodeRoundTrip<CosmosSimulateResponse>("{'gas_info':{'gas_wanted':'0','gas_used':'81000'}}").gasInfo.gasUsed)
        val tx = decodeRoundTrip<CosmosTxResponse>("{'tx_response':{'height':'12','txhash':'AB','code':0}}").txInfo
        assertEquals(12L, tx.height)
        assertEquals("AB", tx.txhash)
        // The broadcast request encodes mode before tx_bytes.
        assertEquals(
            "{\"mode\":\"BROADCAST_MODE_SYNC\",\"tx_bytes\":\"Cg==\"}",
            encodeJson(CosmosSendTransactionRequest("BROADCAST_MODE_SYNC", "Cg=="))
        )
    }

    @Test
    fun blockchainInfoUnspentsFeesAndTransaction() {
        // tx_hash_big_endian maps to hash and value to amount, and a reply with no unspent_outputs
        // gives null.
        val utxo = decodeRoundTrip<BlockchainInfoUnspents>(
            "{'unspent_outputs':[{'tx_hash_big_endian':'ab','tx_output_n':1,'value':5000,'script':'76a9'}]}"
        ).unspentOutputs!!.single()
        assertEquals(5000L, utxo.amount)
        assertEquals("ab", utxo.hash)
        assertNull(decodeRoundTrip<BlockchainInfoUnspents>("{}").unspentOutputs)
        // regular maps to regularFeePerByte; the priority field is absent and decodes as null.
        val fees = decodeRoundTrip<BlockchainInfoFees>("{'regular':5}")
        assertEquals(5, fees.regularFeePerByte)
        assertNull(fees.priorityFeePerByte)
        // result is the balance change, so -1500 decodes as a negative Long. The missing time
        // decodes as null.
        val tx = decodeRoundTrip<BlockchainInfoTransaction>("{'hash':'ab','block_height':800000,'result':-1500,'vin_sz':1}")
        assertEquals(-1500L, tx.balanceDif)
        assertNull(tx.time)
    }

    @Test
    fun ravencoinTransactionInfo() {
        // In the input, value is a bare number (1.5); in the output, it is a quoted decimal
        // string. The absent spent-transaction field decodes as null, and blockheight maps to
        // blockHeight.
        val info = decodeRoundTrip<RavencoinTransactionInfo>(
            "{'txid':'ab','vin':[{'txid':'cd','vout':0,'addr':'R1','value':1.5}],'vout':[{'value':'1.00000000'," +
                "'scriptPubKey':{'hex':'76','addresses':['R2'],'type':'pubkeyhash'}}],'blockheight':100,'confirmations':2,'time':1700000000}"
        )
        assertEquals("R1", info.vin.single().addr)
        assertEquals(listOf("R2"), info.vout.single().scriptPubKey.addresses)
        assertNull(info.vout.single().spentTxId)
        assertEquals(100L, info.blockHeight)
    }

    @Test
    fun cardanoRosettaCoinsAndSubmit() {
        // Coin identifier, amount and currency nest three levels deep; each level is nullable and
        // reached through !!.
        val coin = decodeRoundTrip<RosettaCoinsResponse>(
            "{'coins':[{'coin_identifier':{'identifier':'ab:0'},'amount':{'value':'1000000','currency':{'symbol':'ADA','decimals':6}}}]}"
        ).coins!!.single()
        assertEquals("ab:0", coin.coinIdentifier!!.identifier)
        assertEquals(6, coin.amount!!.currency!!.decimals)
        assertNull(decodeRoundTrip<RosettaSubmitResponse>("{}").transactionIdentifier)
        assertEquals("ff", decodeRoundTrip<RosettaSubmitResponse>("{'transaction_identifier':{'hash':'ff'}}").transactionIdentifier!!.hash)
        // The submit body nests the network identifier as its own object ahead of
        // signed_transaction.
        val body = RosettaSubmitBody(RosettaNetworkIdentifier("cardano", "mainnet"), "84a4")
        assertEquals(
            "{\"network_identifier\":{\"blockchain\":\"cardano\",\"network\":\"mainnet\"},\"signed_transaction\":\"84a4\"}",
            encodeJson(body)
        )
    }

    @Test
    fun adaliteUnspents() {
        // The 'Right' array maps to data. The amount is read from the quoted getCoin value inside
        // cuCoins as the Long 1,000,000.
        val utxo = decodeRoundTrip<AdaliteUnspents>(
            "{'Right':[{'cuAddress':'addr1','cuId':'ab','cuOutIndex':1,'cuCoins':{'getCoin':'1000000'}}]}"
        ).data.single()
        assertEquals("addr1", utxo.address)
        assertEquals(1, utxo.outputIndex)
        assertEquals(1_000_000L, utxo.amountData.amount)
    }
}
