package com.jalrorix.common.card

import com.jalrorix.operations.CommandResponse
import com.jalrorix.operations.attestation.Attestation
import com.squareup.moshi.JsonClass

/**
 * What a read of the card gives. Its constructor is the one CardJsonAdapter calls and looks up.
 */
@JsonClass(generateAdapter = true)
data class Card(
    val cardId: String,
    val batchId: String,
    val cardPublicKey: ByteArray,
    val firmwareVersion: FirmwareVersion,
    val manufacturer: Manufacturer,
    val issuer: Issuer,
    val settings: Settings,
    val userSettings: UserSettings,
    val linkedTerminalStatus: LinkedTerminalStatus,
    val isAccessCodeSet: Boolean,
    val isPasscodeSet: Boolean?,
    val ndefLink: String,
    val appletVersionCode: Int?,
    val appletVersion: String?,
    val isLock: Boolean?,
    val isActivated: Boolean?,
    val resetCount: Int?,
    val supportedCurves: List<EllipticCurve>,
    val wallets: List<CardWallet>,
    val attestation: Attestation = Attestation.empty,
    /** Two values no JSON carries and no file names: the adapter always leaves them at null. */
    @Transient val reserved1: Int? = null,
    @Transient val reserved2: Int? = null,
    val backupStatus: BackupStatus? = null,
) : CommandResponse {
    data class Manufacturer(val name: String)

    data class Issuer(val name: String, val publicKey: ByteArray)

    data class Settings(val isHDWalletAllowed: Boolean)

    enum class LinkedTerminalStatus { Current, Other, None }

    enum class BackupStatus { None, Linked, Active }
}

data class FirmwareVersion(val major: Int, val minor: Int)

data class UserSettings(val isUserCodeRecoveryAllowed: Boolean)
