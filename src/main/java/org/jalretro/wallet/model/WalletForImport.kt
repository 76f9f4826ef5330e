/*
 * Holds the fields of a wallet JSON being imported, all optional with null or zero defaults.
 */
package org.jalretro.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletForImport(
        var address: String? = null,
        var crypto: WalletCrypto? = null,
        @Json(name = "Crypto") var cryptoFromMEW: WalletCrypto? = null,
        var id: String? = null,
        var version: Int = 0
)
