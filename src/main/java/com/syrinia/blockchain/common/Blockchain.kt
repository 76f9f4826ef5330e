package com.syrinia.blockchain.common

import com.jalrorix.common.card.EllipticCurve
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.syrinia.blockchain.blockchains.bitcoin.BitcoinAddressService
import com.syrinia.blockchain.blockchains.ethereum.EthereumAddressService
import com.syrinia.blockchain.blockchains.rsk.RskAddressService
import com.syrinia.blockchain.common.address.AddressService

/**
 * The chains the app serves. [id] is the network id the Dart side sends; [chainId] is the EVM
 * chain id (null off EVM); [coinType] is the chain's own BIP-44 coin type (1 for every testnet).
 */
enum class Blockchain(
    val id: String,
    val currency: String,
    val chainId: Int?,
    private val coinType: Int,
) {
    Unknown("", "", null, -1),
    Bitcoin("BTC", "BTC", null, 0),
    Ethereum("ETH", "ETH", 1, 60),
    EthereumTestnet("ETH/test", "ETH", 11155111, 1),
    BSC("BSC", "BNB", 56, 9006),
    BSCTestnet("BSC/test", "BNB", 97, 1),
    Polygon("MATIC", "MATIC", 137, 966),
    PolygonTestnet("MATIC/test", "MATIC", 80002, 1),
    RSK("RSK", "RBTC", 30, 137),
    Fantom("FTM", "FTM", 250, 1007),
    FantomTestnet("FTM/test", "FTM", 4002, 1),
    Avalanche("AVAX", "AVAX", 43114, 9000),
    AvalancheTestnet("AVAX/test", "AVAX", 43113, 1);

    val decimals: Int
        get() = when (this) {
            Unknown -> 0
            Bitcoin -> 8
            else -> 18
        }

    fun getSupportedCurves(): List<EllipticCurve> =
        if (this == Unknown) emptyList() else listOf(EllipticCurve.Secp256k1)

    fun addressService(): AddressService? = when (this) {
        Unknown -> null
        Bitcoin -> BitcoinAddressService()
        RSK -> RskAddressService()
        else -> EthereumAddressService()
    }

    fun validateAddress(address: String): Boolean = addressService()?.validate(address) ?: false

    /**
     * The BIP-44 path of the chain's first address. In the new style every EVM mainnet shares
     * Ethereum's coin type 60; in the old style each has its own.
     */
    fun derivationPath(style: DerivationStyle): DerivationPath? {
        if (this == Unknown) return null
        val coin = if (style == DerivationStyle.NEW && chainId != null && coinType != 1) Ethereum.coinType else coinType
        return DerivationPath("m/44'/$coin'/0'/0/0")
    }

    companion object {
        fun fromId(id: String): Blockchain = values().firstOrNull { it.id.equals(id, ignoreCase = true) } ?: Unknown
    }
}

enum class DerivationStyle { OLD, NEW }

sealed class DerivationParams {
    data class Default(val style: DerivationStyle) : DerivationParams()
    data class Custom(val path: DerivationPath) : DerivationParams()
}
