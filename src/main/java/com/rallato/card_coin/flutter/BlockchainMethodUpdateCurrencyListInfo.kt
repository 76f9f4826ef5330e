/*
 * Refreshes a wallet and reports its coin and token balances to the Flutter side. Each balance is
 * paired with currency metadata from the list, matched case-insensitively by network id, and for
 * tokens also by symbol. If any step throws, the catch block sends the same kind of list with no
 * amounts: coin info first, then entries for the card tokens, each carrying one shared error
 * message. In both paths the list is delivered through CurrencyListInfoUpdate on Dispatchers.Main;
 * the network work runs on the caller's dispatcher.
 */
package com.rallato.card_coin.flutter

import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.AmountType
import com.syrinia.blockchain.common.WalletManager
import com.syrinia.blockchain.common.toBlockchainSdkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BlockchainMethod.updateCurrencyListInfo(
    walletManager: WalletManager,
    currencyList: List<Messages.CurrencyInfoMessage>,
) {
    val blockchain = walletManager.wallet.blockchain
    println("walletManagers_blockchain:${blockchain.id}")
    try {
        // Amounts are refreshed before they are read below, and a failure here jumps straight to
        // the error report without any amounts.
        walletManager.update()

        val responseList: MutableList<Messages.BalanceResponse> = mutableListOf()
        // With findLast, the later entry wins when several match; if entries with ids "eth" and
        // "ETH" both match a blockchain id of "ETH", the second one's network icon is used.
        val currencyInfo: Messages.CurrencyInfoMessage? =
            currencyList.findLast {
                it.getNetworkId().equals(
                    blockchain.id,
                    ignoreCase = true,
                )
            }
        val coinAmount = walletManager.wallet.amounts[AmountType.Coin]

        // The coin response is added only when the wallet holds a coin amount; otherwise the list
        // holds token responses only.
        if (coinAmount != null) {
            println("getCurrencyListInfo:${blockchain.id},walletManager:${walletManager.wallet.address}")
            responseList += Messages.BalanceResponse.Builder().apply {
                // The coin entry is built with publicKey.derivedKey, while each token entry below
                // uses publicKey.blockchainKey.
                setData(
                    buildBlockchainCurrencyInfo(
                        blockchain = blockchain,
                        networkIcon = currencyInfo!!.getNetworkIcon(),
                        blockAddress = walletManager.wallet.address,
                        amount = coinAmount.value?.toString(),
                        publicKey = walletManager.wallet.publicKey.derivedKey,
                    )
                )
            }.build()
        }

        // Each wallet token is mapped to its amount; a null from getTokenAmount throws a
        // NullPointerException here, which the catch below turns into the error report.
        val tokenAmounts: MutableList<Amount> =
            walletManager.wallet.tokens.map { token ->
                walletManager.wallet.getTokenAmount(token)!!
            }.toMutableList()

        println("tokenAmounts:${tokenAmounts.size}")

        for (amount in tokenAmounts) {
            // The cast expects amounts from getTokenAmount to carry AmountType.Token; any other
            // type throws a ClassCastException and lands in the catch.
            val token = (amount.type as AmountType.Token).token
            println("token4444_id:${token.id},sysme:${token.symbol},address:${walletManager.wallet.address}")
            // A token with no currency entry, such as one dropped from the list, is skipped.
            val tokenCurrencyInfo: Messages.CurrencyInfoMessage =
                currencyList.findLast {
                    // Both fields must match, ignoring case, so an entry with symbol "usdt"
                    // matches a token whose symbol is "USDT".
                    it.getNetworkId()
                        .equals(
                            blockchain.id,
                            ignoreCase = true,
                        ) && it.symbol.equals(token.symbol, ignoreCase = true)
                } ?: continue
            println("token4444_id")

            val responseBuilder = Messages.BalanceResponse.Builder()
            // A null amount value is passed as a null string, and the test flag comes from the
            // matched currency entry, not from the token.
            responseBuilder.setData(
                buildTokenCurrencyInfo(
                    blockchain = blockchain,
                    token = token,
                    tokenIcon = tokenCurrencyInfo.getIcon(),
                    networkIcon = tokenCurrencyInfo.getNetworkIcon(),
                    blockAddress = walletManager.wallet.address,
                    amount = amount.value?.toString(),
                    publicKey = walletManager.wallet.publicKey.blockchainKey,
                    isTest = tokenCurrencyInfo.isTest,
                )
            )
            println("token4444_id33")
            responseList += responseBuilder.build()
        }

        // List order is the coin first, then tokens in the order of wallet.tokens, skipping
        // unmatched ones.
        withContext(Dispatchers.Main) {
            CurrencyListInfoUpdate(responseList)()
        }
    } catch (e: Exception) {
        // Report the coin and the card tokens without amounts, each carrying the error
        val responseList: MutableList<Messages.BalanceResponse> = mutableListOf()
        val currencyInfo: Messages.CurrencyInfoMessage? =
            currencyList.findLast {
                it.getNetworkId().equals(
                    blockchain.id,
                    ignoreCase = true,
                )
            }
        val coinInfo = buildBlockchainCurrencyInfo(
            blockchain = walletManager.wallet.blockchain,
            networkIcon = currencyInfo!!.getNetworkIcon(),
            blockAddress = walletManager.wallet.address,
            amount = null,
            publicKey = walletManager.wallet.publicKey.derivedKey,
        )
        // The exception is converted once, and the same error message object is attached to every
        // response in this list.
        val sdkError = e.toBlockchainSdkError()
        val errorMessage = Messages.BlockchainErrorMessage()
        // The SDK error code is widened to Long to fit the message field.
        errorMessage.code = sdkError.code.toLong()
        errorMessage.customMessage = sdkError.customMessage
        responseList += Messages.BalanceResponse.Builder().apply {
            setData(coinInfo)
            setErrorMessage(errorMessage)
        }.build()

        // Token responses are collected separately and appended after the coin entry, so the coin
        // stays first.
        val tokenResponseList: MutableList<Messages.BalanceResponse> = mutableListOf()
        // As in the success path, tokens with no matching currency info are skipped.
        for (token in walletManager.cardTokens) {
            // This path iterates walletManager.cardTokens rather than wallet.tokens and passes
            // neither an amount nor a public key.
            val tokenCurrencyInfo: Messages.CurrencyInfoMessage? =
                currencyList.findLast {
                    it.getNetworkId()
                        .equals(
                            blockchain.id,
                            ignoreCase = true,
                        ) && it.symbol.equals(token.symbol, ignoreCase = true)
                }
            if (tokenCurrencyInfo != null) {
                tokenResponseList += Messages.BalanceResponse.Builder().apply {
                    setData(
                        buildTokenCurrencyInfo(
                            blockchain = walletManager.wallet.blockchain,
                            token = token,
                            tokenIcon = tokenCurrencyInfo.getIcon(),
                            networkIcon = tokenCurrencyInfo.getNetworkIcon(),
                            blockAddress = walletManager.wallet.address,
                            isTest = tokenCurrencyInfo.isTest,
                        )
                    )
                    setErrorMessage(errorMessage)
                }.build()
            }
        }
        responseList.addAll(tokenResponseList)
        withContext(Dispatchers.Main) {
            CurrencyListInfoUpdate(responseList)()
        }
    }
}
