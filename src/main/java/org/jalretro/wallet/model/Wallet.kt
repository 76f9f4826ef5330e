package org.jalretro.wallet.model

import com.squareup.moshi.JsonClass

/**
 * A version 3 keystore file: the address and the encrypted key.
 */
@JsonClass(generateAdapter = true)
data class Wallet(
    var address: String?,
    var crypto: WalletCrypto,
    var id: String,
    var version: Int,
)

data class WalletCrypto(
    var cipher: String? = null,
    var ciphertext: String? = null,
    var cipherparams: CipherParams? = null,
    var kdf: String? = null,
    var kdfparams: KdfParams? = null,
    var mac: String? = null,
)

data class CipherParams(var iv: String? = null)

/** scrypt uses n, p and r; pbkdf2 uses c and prf. */
data class KdfParams(
    var dklen: Int = 0,
    var salt: String? = null,
    var n: Int? = null,
    var p: Int? = null,
    var r: Int? = null,
    var c: Int? = null,
    var prf: String? = null,
)
