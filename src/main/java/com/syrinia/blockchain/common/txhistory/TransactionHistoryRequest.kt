/*
 * Asks for one page of an address's history, either for the coin or for one token contract.
 */
package com.syrinia.blockchain.common.txhistory

data class TransactionHistoryRequest(
    val walletAddress: String,
    val page: Page,
    val filterType: FilterType,
) {
    data class Page(val number: Int)

    sealed class FilterType {
        object Coin : FilterType()
        data class Contract(val address: String) : FilterType()
    }
}
