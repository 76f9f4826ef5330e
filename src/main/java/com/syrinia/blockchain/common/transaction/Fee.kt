/*
 * Fee is the cost of one transaction; the Ethereum variant adds the gas limit and the gas price.
 * TransactionFee offers either a single fee or three tiers: minimum, normal and priority.
 */
package com.syrinia.blockchain.common.transaction

import com.syrinia.blockchain.common.Amount
import java.math.BigInteger

sealed class Fee {
    abstract val amount: Amount

    data class Common(override val amount: Amount) : Fee()

    data class Ethereum(
        override val amount: Amount,
        val gasLimit: BigInteger,
        val gasPrice: BigInteger,
    ) : Fee()
}

sealed class TransactionFee {
    abstract val normal: Fee

    data class Choosable(val minimum: Fee, override val normal: Fee, val priority: Fee) : TransactionFee()

    data class Single(override val normal: Fee) : TransactionFee()
}
