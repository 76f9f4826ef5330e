/*
 * Turns a fee lookup result into a list of FeeResponse entries and completes the Flutter result
 * once per call. A single fee yields one NORMAL entry. A choosable fee yields LOW, NORMAL and
 * PRIORITY entries in that order. A failure is passed to result.error. Ethereum fees also fill
 * gasLimit and gasPrice as decimal strings; other fee kinds leave those fields unset.
 */
package com.rallato.card_coin.flutter

import com.syrinia.blockchain.common.transaction.Fee
import com.syrinia.blockchain.common.transaction.TransactionFee
import com.syrinia.blockchain.extensions.Result

internal fun publishFeeResult(
    feeResult: Result<TransactionFee>,
    result: Messages.Result<MutableList<Messages.FeeResponse>>,
) {
    val responseList: MutableList<Messages.FeeResponse> = mutableListOf()
    when (feeResult) {
        is Result.Success -> {
            when (val fee = feeResult.data) {
                is TransactionFee.Single -> {
                    val normalFee = fee.normal
                    val feeResponse = Messages.FeeResponse()
                    feeResponse.type = Messages.FeeType.NORMAL
                    // toPlainString avoids exponent notation, so a fee of 0.0000001 is sent as
                    // "0.0000001" rather than "1E-7".
                    feeResponse.value = normalFee.amount.value!!.toPlainString()
                    // Only Ethereum fees carry a gas limit and gas price; for any other fee kind
                    // only type and value are set.
                    if (normalFee is Fee.Ethereum) {
                        feeResponse.gasLimit = normalFee.gasLimit.toString()
                        feeResponse.gasPrice = normalFee.gasPrice.toString()
                        println("receiverAddressamont:${normalFee.amount.value!!.toPlainString()},gasLimit:${normalFee.gasLimit},gasPrice:${normalFee.gasPrice}")
                    }
                    responseList += feeResponse
                    result.success(responseList)
                }

                is TransactionFee.Choosable -> {
                    // Each of the three tiers is built the same way; the appends below fix the
                    // list order the receiver sees as LOW, NORMAL, PRIORITY.
                    val minimum = Messages.FeeResponse()
                    val minimumFee = fee.minimum
                    minimum.type = Messages.FeeType.LOW
                    minimum.value = minimumFee.amount.value!!.toPlainString()
                    if (minimumFee is Fee.Ethereum) {
                        minimum.gasLimit = minimumFee.gasLimit.toString()
                        minimum.gasPrice = minimumFee.gasPrice.toString()
                        println("receiverAddressamont333:${minimumFee.amount.value!!},gasLimit:${minimum.gasLimit},gasPrice:${minimum.gasPrice}")
                    }

                    val normal = Messages.FeeResponse()
                    val normalFee = fee.normal
                    normal.type = Messages.FeeType.NORMAL
                    normal.value = normalFee.amount.value!!.toPlainString()
                    if (normalFee is Fee.Ethereum) {
                        normal.gasLimit = normalFee.gasLimit.toString()
                        normal.gasPrice = normalFee.gasPrice.toString()
                    }

                    val priority = Messages.FeeResponse()
                    val priorityFee = fee.priority
                    priority.type = Messages.FeeType.PRIORITY
                    priority.value = priorityFee.amount.value!!.toPlainString()
                    if (priorityFee is Fee.Ethereum) {
                        priority.gasLimit = priorityFee.gasLimit.toString()
                        priority.gasPrice = priorityFee.gasPrice.toString()
                    }
                    responseList += minimum
                    responseList += normal
                    responseList += priority

                    result.success(responseList)
                }
            }
        }

        is Result.Failure -> {
            // The library's error is forwarded unchanged, and the response list stays unused on
            // this branch.
            result.error(feeResult.error)
        }
    }
}
