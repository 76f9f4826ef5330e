/*
 * Stand-in for the NFC card, a device that can't be had here. It sits behind the card SDK's
 * CardReader as if always tapped: a secp256k1 HD wallet (BIP-32 master key and chain code from the
 * seed the host sets), its ids and flags, and a data file for the app's own commands.
 */
package com.jalrorix.common.nfc

import com.jalrorix.common.apdu.Instruction
import com.jalrorix.common.apdu.StatusWord
import com.jalrorix.common.card.Card
import com.jalrorix.common.card.CardWallet
import com.jalrorix.common.card.EllipticCurve
import com.jalrorix.common.card.FirmwareVersion
import com.jalrorix.common.card.UserSettings
import com.jalrorix.common.extensions.toHexString
import com.jalrorix.common.json.MoshiJsonConverter
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Hash
import org.web3j.utils.Numeric
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer

class VirtualCard(
    private val seed: ByteArray,
    val cardId: String = "CB79000000000001",
    val uid: ByteArray = Hash.sha256(seed).copyOf(7),
    var isLock: Boolean = false,
    var isActivated: Boolean = true,
    var resetCount: Int? = 0,
    var appletVersion: String = "1.0.0",
    var appletVersionCode: Int = 1,
    var isPasscodeSet: Boolean = false,
    var ndefLink: String = "",
    hasWallet: Boolean = false,
    /** The file that the app's READ BINARY (INS B0) and UPDATE BINARY (D6) address by offset P1P2. */
    var file: ByteArray = ByteArray(0),
) : CardReader {
    private val cardKey = Bip32ECKeyPair.generateKeyPair(Hash.sha256(seed + uid))
    private var master: Bip32ECKeyPair? = if (hasWallet) Bip32ECKeyPair.generateKeyPair(seed) else null

    override val uuid: String = uid.toHexString()

    override fun reset() {}

    override fun transceive(apdu: ByteArray): ByteArray = try {
        val lc = if (apdu.size > 5) apdu[4].toInt() and 0xFF else 0
        val data = when {
            apdu.size <= 5 -> ByteArray(0)
            lc == 0 && apdu.size > 7 -> apdu.copyOfRange(7, 7 + (((apdu[5].toInt() and 0xFF) shl 8) or (apdu[6].toInt() and 0xFF)))
            else -> apdu.copyOfRange(5, 5 + lc)
        }
        val offset = ((apdu[2].toInt() and 0xFF) shl 8) or (apdu[3].toInt() and 0xFF)
        when (apdu[0]) {
            Instruction.CLA -> answer(Instruction.entries.firstOrNull { it.code == apdu[1] }, ByteBuffer.wrap(data))
            0.toByte() -> when (apdu[1]) {
                // Returns up to 256 bytes from the offset and ignores Le. ISO 7816-4 READ BINARY
                // instead returns the number of bytes that Le asks for.
                0xB0.toByte() -> if (offset > file.size) sw(StatusWord.InvalidParams) else file.copyOfRange(offset, minOf(file.size, offset + 256)) + sw()
                0xD6.toByte() -> {
                    // A write past the end grows the file. On a card, an elementary file's size is
                    // fixed when the file is created, so the card refuses such a write.
                    file = file.copyOf(maxOf(file.size, offset + data.size)).also { data.copyInto(it, offset) }
                    sw()
                }
                else -> sw(StatusWord.InsNotSupported)
            }
            else -> sw(StatusWord.ClaNotSupported)
        }
    } catch (e: IndexOutOfBoundsException) {
        sw(StatusWord.WrongLength)
    } catch (e: BufferUnderflowException) {
        sw(StatusWord.WrongLength)
    }

    private fun answer(instruction: Instruction?, data: ByteBuffer): ByteArray {
        if (instruction == Instruction.Read) return MoshiJsonConverter.INSTANCE.toJson(card()).toByteArray() + sw()
        if (instruction == Instruction.CreateWallet) {
            if (master != null || data.get().toInt() != EllipticCurve.Secp256k1.ordinal) return sw(StatusWord.InvalidState)
            val created = Bip32ECKeyPair.generateKeyPair(seed).also { master = it }
            return created.publicKeyPoint.getEncoded(true) + created.chainCode + sw()
        }
        if (instruction == null) return sw(StatusWord.InsNotSupported)
        val walletKey = ByteArray(data.get().toInt() and 0xFF).also { data.get(it) }
        val path = IntArray(data.get().toInt() and 0xFF) { data.getInt() }
        val wallet = master?.takeIf { it.publicKeyPoint.getEncoded(true).contentEquals(walletKey) }
            ?: return sw(StatusWord.NotFound)
        val key = Bip32ECKeyPair.deriveKeyPair(wallet, path)
        if (instruction == Instruction.DeriveWalletPublicKey) {
            val fingerprint = ByteBuffer.allocate(4).putInt(key.parentFingerprint).array()
            return key.publicKeyPoint.getEncoded(true) + key.chainCode + fingerprint + sw()
        }
        val hash = ByteArray(data.get().toInt() and 0xFF)
        var signatures = ByteArray(0)
        while (data.hasRemaining()) {
            val signature = key.sign(hash.also { data.get(it) })
            signatures += Numeric.toBytesPadded(signature.r, 32) + Numeric.toBytesPadded(signature.s, 32)
        }
        return signatures + sw()
    }

    private fun card() = Card(
        cardId = cardId,
        batchId = cardId.take(4),
        cardPublicKey = cardKey.publicKeyPoint.getEncoded(true),
        firmwareVersion = FirmwareVersion(1, 0),
        manufacturer = Card.Manufacturer("Virtual"),
        issuer = Card.Issuer("Virtual", cardKey.publicKeyPoint.getEncoded(true)),
        settings = Card.Settings(isHDWalletAllowed = true),
        userSettings = UserSettings(isUserCodeRecoveryAllowed = false),
        linkedTerminalStatus = Card.LinkedTerminalStatus.None,
        isAccessCodeSet = false,
        isPasscodeSet = isPasscodeSet,
        ndefLink = ndefLink,
        appletVersionCode = appletVersionCode,
        appletVersion = appletVersion,
        isLock = isLock,
        isActivated = isActivated,
        resetCount = resetCount,
        supportedCurves = listOf(EllipticCurve.Secp256k1),
        wallets = listOfNotNull(master?.let {
            CardWallet(it.publicKeyPoint.getEncoded(true), it.chainCode, EllipticCurve.Secp256k1)
        }),
    )

    private fun sw(word: StatusWord = StatusWord.ProcessCompleted) =
        byteArrayOf((word.code shr 8).toByte(), word.code.toByte())
}
