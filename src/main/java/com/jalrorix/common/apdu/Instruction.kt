package com.jalrorix.common.apdu

/**
 * The card SDK's own instructions, under class byte 0x80. Each command's file tells its layout.
 */
enum class Instruction(val code: Byte) {
    Read(0x10),
    CreateWallet(0x20),
    DeriveWalletPublicKey(0x30),
    SignHashes(0x40);

    fun apdu(data: ByteArray = ByteArray(0)) = CommandApdu(code, data, cla = CLA)

    companion object {
        const val CLA: Byte = -128
    }
}
