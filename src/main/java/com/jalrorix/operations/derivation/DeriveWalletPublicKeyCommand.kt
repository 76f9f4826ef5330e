package com.jalrorix.operations.derivation

import com.jalrorix.common.apdu.CommandApdu
import com.jalrorix.common.apdu.Instruction
import com.jalrorix.common.apdu.ResponseApdu
import com.jalrorix.common.core.SessionEnvironment
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.crypto.hdWallet.bip32.ExtendedPublicKey
import com.jalrorix.operations.Command
import java.nio.ByteBuffer

/**
 * Has the card derive the wallet's key at the path. The card answers the public key (33 bytes),
 * the chain code (32) and the parent's fingerprint (4).
 */
class DeriveWalletPublicKeyCommand(
    private val walletPublicKey: ByteArray,
    private val derivationPath: DerivationPath,
) : Command<ExtendedPublicKey>() {
    override fun serialize(environment: SessionEnvironment): CommandApdu =
        Instruction.DeriveWalletPublicKey.apdu(walletAndPath(walletPublicKey, derivationPath))

    override fun deserialize(environment: SessionEnvironment, apdu: ResponseApdu): ExtendedPublicKey {
        val data = apdu.data
        return ExtendedPublicKey(
            publicKey = data.copyOfRange(0, 33),
            chainCode = data.copyOfRange(33, 65),
            depth = derivationPath.nodes.size,
            parentFingerprint = data.copyOfRange(65, 69),
            childNumber = derivationPath.nodes.lastOrNull()?.rawIndex ?: 0,
        )
    }
}

/** A wallet and a path as the card takes them: key length, key, step count, each raw index (4 bytes). */
internal fun walletAndPath(walletPublicKey: ByteArray, path: DerivationPath?): ByteArray {
    val nodes = path?.nodes.orEmpty()
    val buffer = ByteBuffer.allocate(2 + walletPublicKey.size + 4 * nodes.size)
        .put(walletPublicKey.size.toByte()).put(walletPublicKey).put(nodes.size.toByte())
    nodes.forEach { buffer.putInt(it.rawIndex.toInt()) }
    return buffer.array()
}
