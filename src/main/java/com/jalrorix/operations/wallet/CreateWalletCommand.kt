package com.jalrorix.operations.wallet

import com.jalrorix.common.apdu.CommandApdu
import com.jalrorix.common.apdu.Instruction
import com.jalrorix.common.apdu.ResponseApdu
import com.jalrorix.common.card.CardWallet
import com.jalrorix.common.card.EllipticCurve
import com.jalrorix.common.core.SessionEnvironment
import com.jalrorix.operations.Command

/**
 * Has the card make its HD wallet on the curve (data: the curve's ordinal). The card answers the
 * public key (compressed, 33 bytes) and its chain code (32); the wallet joins the environment's card.
 */
class CreateWalletCommand(private val curve: EllipticCurve) : Command<CardWallet>() {
    override fun serialize(environment: SessionEnvironment): CommandApdu =
        Instruction.CreateWallet.apdu(byteArrayOf(curve.ordinal.toByte()))

    override fun deserialize(environment: SessionEnvironment, apdu: ResponseApdu): CardWallet {
        val wallet = CardWallet(apdu.data.copyOfRange(0, 33), apdu.data.copyOfRange(33, 65), curve)
        environment.card = environment.card?.let { it.copy(wallets = it.wallets + wallet) }
        return wallet
    }
}
