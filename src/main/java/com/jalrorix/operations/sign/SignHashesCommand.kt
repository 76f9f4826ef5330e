package com.jalrorix.operations.sign

import com.jalrorix.common.apdu.CommandApdu
import com.jalrorix.common.apdu.Instruction
import com.jalrorix.common.apdu.ResponseApdu
import com.jalrorix.common.core.SessionEnvironment
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.operations.Command
import com.jalrorix.operations.CommandResponse
import com.jalrorix.operations.derivation.walletAndPath

/** Signatures in the order of the hashes, each r and s (32 bytes each). */
class SignHashesResponse(val cardId: String, val signatures: List<ByteArray>) : CommandResponse

/**
 * Has the card sign hashes of one size with the wallet's key at the path (the wallet's own key
 * when null). Data: wallet and path, the hash size, the hashes.
 */
class SignHashesCommand(
    private val hashes: Array<ByteArray>,
    private val walletPublicKey: ByteArray,
    private val derivationPath: DerivationPath? = null,
) : Command<SignHashesResponse>() {
    override fun serialize(environment: SessionEnvironment): CommandApdu {
        val size = hashes.first().size
        require(hashes.all { it.size == size })
        val data = walletAndPath(walletPublicKey, derivationPath) + size.toByte() +
            hashes.fold(ByteArray(0)) { all, hash -> all + hash }
        return Instruction.SignHashes.apdu(data)
    }

    override fun deserialize(environment: SessionEnvironment, apdu: ResponseApdu): SignHashesResponse =
        SignHashesResponse(
            environment.card?.cardId ?: "",
            apdu.data.toList().chunked(64).map { it.toByteArray() },
        )
}
