package com.syrinia.blockchain.common

import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.crypto.hdWallet.bip32.ExtendedPublicKey

/**
 * A chain's wallet: its address, the card key it comes from, and the amounts of its coin and
 * tokens (null values until an update fills them).
 */
class Wallet(
    val blockchain: Blockchain,
    val address: String,
    val publicKey: PublicKey,
) {
    private val _amounts = mutableMapOf<AmountType, Amount>(AmountType.Coin to Amount(blockchain))
    val amounts: Map<AmountType, Amount> get() = _amounts

    val tokens: Set<Token>
        get() = _amounts.keys.filterIsInstance<AmountType.Token>().map { it.token }.toSet()

    fun setAmount(amount: Amount) {
        _amounts[amount.type] = amount
    }

    fun addToken(token: Token) {
        if (getTokenAmount(token) == null) setAmount(Amount(token))
    }

    fun getTokenAmount(token: Token): Amount? = _amounts[AmountType.Token(token)]

    /**
     * [seedKey] is the card wallet's key; [derivationType] holds the key derived from it at the
     * chain's path, when the card derives.
     */
    class PublicKey(val seedKey: ByteArray, val derivationType: DerivationType?) {
        val derivedKey: ByteArray? get() = derivationType?.hdKey?.extendedPublicKey?.publicKey
        val blockchainKey: ByteArray get() = derivedKey ?: seedKey
    }

    class DerivationType(val hdKey: HDKey)

    class HDKey(val extendedPublicKey: ExtendedPublicKey, val path: DerivationPath)
}
