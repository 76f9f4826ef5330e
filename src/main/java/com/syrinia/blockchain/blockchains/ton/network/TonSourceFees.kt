package com.syrinia.blockchain.blockchains.ton.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The fee parts of a TON fee estimate, in nanotons.
 */
@JsonClass(generateAdapter = true)
data class TonSourceFees(
    @Json(name = "in_fwd_fee") val inFwdFee: BigDecimal,
    @Json(name = "storage_fee") val storageFee: BigDecimal,
    @Json(name = "gas_fee") val gasFee: BigDecimal,
    @Json(name = "fwd_fee") val fwdFee: BigDecimal,
)
