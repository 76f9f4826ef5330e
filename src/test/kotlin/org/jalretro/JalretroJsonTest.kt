/*
 * Decodes JSON-RPC replies and keystore files, written with single quotes, into their models
 * through decodeRoundTrip. It checks that hex quantities stay strings, that a null result sits
 * beside an error, that defaults fill in absent keys, and that the two spellings of a keystore's
 * crypto key land in different fields.
 */
package org.jalretro

import com.syrinia.blockchain.decodeRoundTrip
import org.jalretro.rpc.model.BlockInformationResponse
import org.jalretro.rpc.model.FeeHistoryResponse
import org.jalretro.rpc.model.StringArrayResponse
import org.jalretro.rpc.model.StringResultResponse
import org.jalretro.rpc.model.TransactionResponse
import org.jalretro.wallet.model.Wallet
import org.jalretro.wallet.model.WalletForImport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JalretroJsonTest {
    @Test
    fun rpcReplies() {
        val history = decodeRoundTrip<FeeHistoryResponse>(
            "{'jsonrpc':'2.0','id':'7','result':{'oldestBlock':'0x10','baseFeePerGas':['0x3b9aca00'],'gasUsedRatio':[0.5],'reward':[['0x1']]}}"
        )
        assertEquals("7", history.id)
        assertEquals(listOf("0x3b9aca00"), history.result!!.baseFeePerGas)
        // gasUsedRatio holds floats, so 0.5 compares as 0.5f, while hex fields such as
        // baseFeePerGas stay strings.
        assertEquals(0.5f, history.result!!.gasUsedRatio.single())
        // A failed call: result is null and error carries the node's code and message.
        val failed = decodeRoundTrip<StringResultResponse>(
            "{'id':'1','jsonrpc':'2.0','result':null,'error':{'code':-32000,'message':'nonce too low'}}"
        )
        assertNull(failed.result)
        assertEquals(-32000, failed.error!!.code)
        assertEquals("nonce too low", failed.error!!.message)
        // This reply has no jsonrpc or id key, yet jsonrpc still reads "2.0" and error is null, so
        // the model supplies both.
        val block = decodeRoundTrip<BlockInformationResponse>("{'result':{'number':'0x10','baseFeePerGas':'0x7'}}")
        assertEquals("0x7", block.result.baseFeePerGas)
        assertEquals("2.0", block.jsonrpc)
        assertNull(block.error)
        // The extra value key does not stop the decode; only hash is checked.
        assertEquals("0xab", decodeRoundTrip<TransactionResponse>("{'id':'3','result':{'hash':'0xab','value':'0x1'}}").result.hash)
        assertEquals(listOf("0xa"), decodeRoundTrip<StringArrayResponse>("{'id':'2','result':['0xa']}").result)
    }

    @Test
    fun keystoreFiles() {
        val crypto = "{'cipher':'aes-128-ctr','ciphertext':'cc','cipherparams':{'iv':'ii'},'kdf':'scrypt'," +
            "'kdfparams':{'dklen':32,'n':262144,'p':1,'r':8,'salt':'ss'},'mac':'mm'}"
        // A version 3 keystore using scrypt. The nested kdfparams and cipherparams both decode
        // from the shared crypto text.
        val wallet = decodeRoundTrip<Wallet>("{'address':'ab','crypto':$crypto,'id':'uuid','version':3}")
        assertEquals(262144, wallet.crypto.kdfparams!!.n)
        assertEquals("ii", wallet.crypto.cipherparams!!.iv)
        assertEquals(3, wallet.version)
        // With the key spelled Crypto, the object lands in cryptoFromMEW, and crypto stays null.
        val fromMew = decodeRoundTrip<WalletForImport>("{'Crypto':$crypto,'version':3}")
        assertNull(fromMew.crypto)
        assertEquals("mm", fromMew.cryptoFromMEW!!.mac)
        assertEquals(3, fromMew.version)
    }
}
