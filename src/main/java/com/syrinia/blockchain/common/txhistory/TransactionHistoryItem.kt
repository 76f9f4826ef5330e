/*
 * One entry of a wallet's history: its time, direction, status, whether it is a plain transfer or
 * a contract method call, and its amount.
 */
package com.syrinia.blockchain.common.txhistory

import com.syrinia.blockchain.common.Amount

data class TransactionHistoryItem(
    val timestamp: Long,
    val direction: TransactionDirection,
    val status: TransactionStatus,
    val type: TransactionType,
    val amount: Amount,
) {
    /**
     * The address is the other party: the recipient when outgoing and the sender when incoming.
     */
    sealed class TransactionDirection {
        abstract val address: String

        data class Incoming(override val address: String) : TransactionDirection()
        data class Outgoing(override val address: String) : TransactionDirection()
    }

    enum class TransactionStatus { Confirmed, Unconfirmed, Failed }

    sealed class TransactionType {
        object Transfer : TransactionType()
        data class ContractMethod(val id: String) : TransactionType()
    }
}
