/*
 * What to send: the amount, an optional chosen fee, and the source and destination addresses.
 */
package com.syrinia.blockchain.common

import com.syrinia.blockchain.common.transaction.Fee

data class TransactionData(
    val amount: Amount,
    val fee: Fee?,
    val sourceAddress: String,
    val destinationAddress: String,
)
