/*
 * Maps a send result to the Flutter reply: a success sends a response with only isSuccess set to
 * true, and a failure forwards its error to the result.
 */
package com.rallato.card_coin.flutter

import com.syrinia.blockchain.extensions.SimpleResult

internal suspend fun sendTransactionResultHandler(
    sendResult: SimpleResult,
    result: Messages.Result<Messages.SendTransactionResponse>
) {
    when (sendResult) {
        is SimpleResult.Success -> {
            val response = Messages.SendTransactionResponse().apply {
                isSuccess = true
            }
            println("SendTransactionResponse:$response")
            result.success(response)
        }

        is SimpleResult.Failure -> {
            println("method_channel_blockchain222")
            result.error(sendResult.error)
        }
    }
}
