/*
 * Tests `MoshiJsonConverter` and `JSONRPCRequest`. The first test decodes a full `Card` from JSON,
 * checks hex byte arrays, nulls and defaults for absent keys, then encodes the card and decodes it
 * again to confirm the round trip. The second test parses a valid JSON-RPC request and then checks
 * the error codes raised for malformed input, non-object input and a missing method.
 */
package com.jalrorix.common.json

import com.jalrorix.common.card.Card
import com.jalrorix.common.card.EllipticCurve
import com.jalrorix.operations.attestation.Attestation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CardJsonTest {
    private val converter = MoshiJsonConverter.INSTANCE

    @Test
    fun cardDecodesAndEncodesBack() {
        // The JSON has an extra key, `unknown`, that must be ignored. It leaves out `attestation`
        // and `backupStatus`, which must come back as `Attestation.empty` and null.
        val json = """{"cardId":"CB01","batchId":"AB02","cardPublicKey":"0A0B",
            "firmwareVersion":{"major":4,"minor":52},"manufacturer":{"name":"M"},
            "issuer":{"name":"I","publicKey":"FF"},"settings":{"isHDWalletAllowed":true},
            "userSettings":{"isUserCodeRecoveryAllowed":false},"linkedTerminalStatus":"None",
            "isAccessCodeSet":false,"isPasscodeSet":null,"ndefLink":"https://card.test",
            "appletVersionCode":3,"isLock":false,"isActivated":true,"resetCount":2,
            "supportedCurves":["Secp256k1"],"wallets":[{"publicKey":"02AA","chainCode":"CC","curve":"Secp256k1"}],
            "unknown":[1,2]}"""
        val card = converter.fromJson<Card>(json, Card::class.java)!!
        assertEquals("CB01", card.cardId)
        // Byte arrays are read from hex: "0A0B" becomes [10, 11]. In the wallet key, AA is 170,
        // which is -86 as a signed byte.
        assertArrayEquals(byteArrayOf(10, 11), card.cardPublicKey)
        assertTrue(card.settings.isHDWalletAllowed)
        assertEquals(52, card.firmwareVersion.minor)
        assertNull(card.isPasscodeSet)
        assertEquals(2, card.resetCount)
        assertEquals(Attestation.empty, card.attestation)
        assertNull(card.backupStatus)
        assertEquals(EllipticCurve.Secp256k1, card.wallets.single().curve)
        assertArrayEquals(byteArrayOf(2, -86), card.wallets.single().publicKey)

        val back = converter.toJson(card)
        assertTrue(back, back.contains("\"cardPublicKey\":\"0A0B\"") && back.contains("\"chainCode\":\"CC\""))
        val again = converter.fromJson<Card>(back, Card::class.java)!!
        // After the round trip, the re-decoded attestation reads as status `Skipped`.
        assertEquals(Attestation.Status.Skipped, again.attestation.status)
        // These three fields carry byte arrays, which data-class equality compares by reference,
        // so they are taken from `again`. Every other field must survive the round trip unchanged.
        assertEquals(card.copy(cardPublicKey = again.cardPublicKey, issuer = again.issuer, wallets = again.wallets), again)
    }

    @Test
    fun jsonRpcRequestBranches() {
        val request = JSONRPCRequest("""{"jsonrpc":"2.0","method":"scan","params":{"a":1},"id":7}""")
        assertEquals("scan", request.method)
        assertEquals(7, request.id)
        // A JSON number inside `params` comes back as a Double, so 1 reads as 1.0.
        assertEquals(1.0, request.params["a"])

        // `errorOf` returns null when parsing succeeds, and otherwise returns the error carried by
        // the exception.
        fun errorOf(json: String) = try {
            JSONRPCRequest(json); null
        } catch (e: JSONRPCException) {
            e.jsonRpcError
        }
        assertEquals(JSONRPCErrorType.ParseError.code, errorOf("{not json")?.code)
        // "null" is valid JSON but not an object, and it still counts as a parse error.
        assertEquals(JSONRPCErrorType.ParseError.code, errorOf("null")?.code)
        val missing = errorOf("""{"jsonrpc":"2.0","params":{}}""")!!
        assertEquals(JSONRPCErrorType.InvalidRequest.code, missing.code)
        // The error data names the missing field, here `method`.
        assertTrue(missing.data.toString().endsWith("method"))
    }
}
