package com.jalrorix.common.deserialization

import com.jalrorix.common.card.Card
import com.jalrorix.common.card.CardWallet
import com.jalrorix.common.card.FirmwareVersion
import com.jalrorix.common.card.UserSettings

object CardDeserializer {
    /**
     * A card as the phone saved it: its NDEF link, passcode flag and wallets. What was not saved
     * stays empty; HD wallets count as allowed when a wallet has a chain code.
     */
    fun deserialize(isPasscodeSet: Boolean, ndefLink: String, wallets: List<CardWallet>): Card = Card(
        cardId = "",
        batchId = "",
        cardPublicKey = ByteArray(0),
        firmwareVersion = FirmwareVersion(0, 0),
        manufacturer = Card.Manufacturer(""),
        issuer = Card.Issuer("", ByteArray(0)),
        settings = Card.Settings(isHDWalletAllowed = wallets.any { it.chainCode != null }),
        userSettings = UserSettings(false),
        linkedTerminalStatus = Card.LinkedTerminalStatus.None,
        isAccessCodeSet = false,
        isPasscodeSet = isPasscodeSet,
        ndefLink = ndefLink,
        appletVersionCode = null,
        appletVersion = null,
        isLock = null,
        isActivated = null,
        resetCount = null,
        supportedCurves = wallets.map { it.curve }.distinct(),
        wallets = wallets,
    )
}
