package com.syrinia.blockchain.common

import java.math.BigDecimal

/**
 * A value of a coin or token; a null value means it is not known yet (no update has run).
 */
data class Amount(
    val currencySymbol: String,
    val value: BigDecimal? = null,
    val decimals: Int,
    val type: AmountType = AmountType.Coin,
) {
    constructor(amount: Amount, value: BigDecimal) : this(amount.currencySymbol, value, amount.decimals, amount.type)

    constructor(blockchain: Blockchain, value: BigDecimal? = null) :
        this(blockchain.currency, value, blockchain.decimals, AmountType.Coin)

    constructor(token: Token, value: BigDecimal? = null) :
        this(token.symbol, value, token.decimals, AmountType.Token(token))
}

sealed class AmountType {
    object Coin : AmountType()
    data class Token(val token: com.syrinia.blockchain.common.Token) : AmountType()
}
