/*
 * Answers Flutter's pending call with the Ethereum wallet address as a success.
 */
package com.rallato.card_coin.flutter

internal class BlockchainMethodMakeAddressesEthereumResult(
    private val result: Messages.Result<String>,
    private val address: String,
) {
    operator fun invoke() {
        result.success(address)
    }
}
