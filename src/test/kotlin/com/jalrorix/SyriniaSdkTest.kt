/*
 * Tests `SyriniaSdk` against an in-memory `VirtualCard`. The tests cover: public-key derivation on
 * the card's first wallet, checked against fixed keys, chain codes and fingerprints; hash signing,
 * whose signatures are verified with BouncyCastle ECDSA on secp256k1; a session refused for a
 * different card id; and `ScanCardCommand` both reading file bytes and failing on a status word.
 * Every session goes through the `run` helper, which needs the completion callback to fire before
 * `startSessionWithRunnable` returns.
 */
package com.jalrorix

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.apdu.StatusWord
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.CompletionCallback
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.extensions.hexToBytes
import com.jalrorix.common.extensions.toHexString
import com.jalrorix.common.extensions.toMapKey
import com.jalrorix.common.nfc.VirtualCard
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.operations.derivation.DeriveMultipleWalletPublicKeysTask
import com.jalrorix.operations.derivation.DerivationTaskResponse
import com.jalrorix.operations.sign.SignHashesResponse
import com.rallato.card_coin.flutter.cardSdk.ScanCardCommand
import com.rallato.card_coin.flutter.cardSdk.ScanCardResponse
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger

class SyriniaSdkTest {
    /**
     * The card is built from a 16-byte value, a reset count of 3 and the file bytes C0FFEE, which
     * the scan test reads back.
     */
    private val card = VirtualCard("000102030405060708090a0b0c0d0e0f".hexToBytes(), resetCount = 3, file = "C0FFEE".hexToBytes())
    private val sdk = SyriniaSdk(card)
    /**
     * `hardened` is a single hardened step, and `mixed` adds the non-hardened child 1 beneath it.
     */
    private val hardened = DerivationPath("m/0'")
    private val mixed = DerivationPath("m/0'/1")

    /**
     * `result!!` throws if the callback has not fired by the time `startSessionWithRunnable`
     * returns. This helper therefore works only while the virtual card completes sessions
     * synchronously.
     */
    private fun <T> run(runnable: CardSessionRunnable<T>, cardId: String? = null): CompletionResult<T> {
        var result: CompletionResult<T>? = null
        sdk.startSessionWithRunnable(runnable, cardId = cardId, needWalletCreation = true) { result = it }
        return result!!
    }

    /** Derives on the card's first wallet, the session reading it first. */
    private val derive = object : CardSessionRunnable<DerivationTaskResponse> {
        // `card!!` relies on the session having read the card before `run` is called. The first
        // wallet's public key, as a map key, selects the wallet to derive on.
        override fun run(session: CardSession, callback: CompletionCallback<DerivationTaskResponse>) {
            val key = session.environment.card!!.wallets.first().publicKey.toMapKey()
            DeriveMultipleWalletPublicKeysTask(mapOf(key to listOf(hardened, mixed))).run(session, callback)
        }
    }

    @Test
    fun derivesBip32TestVectorOneOnTheCreatedWallet() {
        // Only one wallet is asked for, so there is a single inner map. Its paths must come back
        // in the order they were asked.
        val keys = (run(derive) as CompletionResult.Success).data.entries.values.single()
        assertEquals(listOf(hardened, mixed), keys.keys.toList())
        val first = keys[hardened]!!
        assertEquals("035A784662A4A20A65BF6AAB9AE98A6C068A81C52E4B032C0FB5400C706CFCCC56", first.publicKey.toHexString())
        assertEquals("47FDACBD0F1097043B78C63C20C34EF4ED9A111D980047AD16282C7AE6236141", first.chainCode.toHexString())
        assertEquals("3442193E", first.parentFingerprint.toHexString())
        val second = keys[DerivationPath("m/0'/1")]!!  // a path equal to the asked one finds it
        assertEquals("03501E454BF00751F24B1B489AA925215D66AF2234E3891C3B21A52BEDB3CD711C", second.publicKey.toHexString())
        assertEquals("2A7857631386BA23DACAC34180DD1983734E444FDBF774041578E9B6ADB37C19", second.chainCode.toHexString())
        assertEquals("5C1BD648", second.parentFingerprint.toHexString())
        // `m/0'/1` has two steps, so its depth is 2. Its child number is the plain 1 because the
        // last step is not hardened; a hardened index would carry the 0x80000000 bit.
        assertEquals(2, second.depth)
        assertEquals(1L, second.childNumber)
    }

    @Test
    fun signatureVerifiesAgainstTheDerivedKey() {
        // The entry's key identifies the wallet, and its value maps each path to the derived key.
        val derived = (run(derive) as CompletionResult.Success).data.entries.entries.single()
        // Two distinct 32-byte hashes are used: one holds the bytes 0 to 31, and the other holds 7
        // in every byte.
        val hashes = arrayOf(ByteArray(32) { it.toByte() }, ByteArray(32) { 7 })
        var signed: CompletionResult<SignHashesResponse>? = null
        sdk.sign(hashes, derived.key.bytes, mixed, card.cardId) { signed = it }
        val signatures = (signed as CompletionResult.Success).data.signatures

        val curve = CustomNamedCurves.getByName("secp256k1")
        val verifier = ECDSASigner()
        // The derived public key is a 33-byte compressed point, which `decodePoint` expands on the
        // curve.
        val point = curve.curve.decodePoint(derived.value[mixed]!!.publicKey)
        verifier.init(false, ECPublicKeyParameters(point, ECDomainParameters(curve.curve, curve.g, curve.n)))
        // Each signature is 64 bytes: r in the first 32 and s in the last 32. Both are read as
        // unsigned big-endian numbers.
        fun verifies(hash: ByteArray, signature: ByteArray) = verifier.verifySignature(
            hash, BigInteger(1, signature.copyOfRange(0, 32)), BigInteger(1, signature.copyOfRange(32, 64)))
        assertTrue(verifies(hashes[0], signatures[0]) && verifies(hashes[1], signatures[1]))
        // Checking the first signature against the second hash shows that each signature is bound
        // to its own hash.
        assertFalse(verifies(hashes[1], signatures[0]))
    }

    @Test
    fun anotherCardIdFailsWithoutRunning() {
        var ran = false
        val runnable = object : CardSessionRunnable<Unit> {
            override fun run(session: CardSession, callback: CompletionCallback<Unit>) {
                ran = true
                callback(CompletionResult.Success(Unit))
            }
        }
        // The mismatched id must fail before the runnable runs. Rerunning the same runnable with
        // the card's real id then succeeds, so the id alone causes the failure.
        val result = run(runnable, cardId = "CB79000000000002")
        assertTrue((result as CompletionResult.Failure).error is SyriniaSdkError.WrongCardNumber)
        assertFalse(ran)
        assertTrue(run(runnable, cardId = card.cardId) is CompletionResult.Success)
    }

    @Test
    fun scanCardCommandGivesTheCardAndItsData() {
        // The command is an ISO 7816 READ BINARY at offset 1. From the file C0FFEE it returns the
        // bytes after the first, FFEE.
        val read = (run(ScanCardCommand("00B00001".hexToBytes())) as CompletionResult.Success<ScanCardResponse>).data
        assertEquals(card.cardId, read.cardId)
        assertTrue(read.isSuccess && read.isActivated)
        assertEquals(3, read.resetCount)
        assertArrayEquals("FFEE".hexToBytes(), read.data)

        // The card rejects this instruction, and the failure carries the card's status word, which
        // must equal `InsNotSupported`.
        val failed = run(ScanCardCommand("00770000".hexToBytes())) as CompletionResult.Failure
        assertEquals(StatusWord.InsNotSupported.code, (failed.error as SyriniaSdkError.StatusWordError).statusWord)
    }
}
