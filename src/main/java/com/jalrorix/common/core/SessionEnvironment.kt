package com.jalrorix.common.core

import com.jalrorix.common.UserCode
import com.jalrorix.common.UserCodeType
import com.jalrorix.common.card.Card

/**
 * What a session knows: the card as last read, and the user codes entered for it (null: none).
 */
class SessionEnvironment(
    var card: Card? = null,
    var walletData: WalletData? = null,
) {
    var accessCode: UserCode? = null
    var passcode: UserCode? = null

    fun isUserCodeSet(type: UserCodeType): Boolean = when (type) {
        UserCodeType.AccessCode -> accessCode?.value != null
        UserCodeType.Passcode -> passcode?.value != null
    }
}

/** The blockchain a card's NDEF record names for its wallet; the cards read here name none. */
data class WalletData(val blockchain: String)
