package com.jalrorix.common.apdu

/**
 * An ISO 7816-4 command. le is the expected response length (0: up to 256), -1 for none.
 */
class CommandApdu(
    val ins: Byte,
    val data: ByteArray,
    val p1: Byte = 0,
    val p2: Byte = 0,
    val le: Int = -1,
    val cla: Byte = 0,
) {
    /** CLA INS P1 P2, then Lc (three bytes past 255) and the data when there are data, then Le. */
    val apduData: ByteArray
        get() {
            val lc = when {
                data.isEmpty() -> ByteArray(0)
                data.size < 256 -> byteArrayOf(data.size.toByte())
                else -> byteArrayOf(0, (data.size shr 8).toByte(), data.size.toByte())
            }
            val le = if (le < 0) ByteArray(0) else byteArrayOf(le.toByte())
            return byteArrayOf(cla, ins, p1, p2) + lc + data + le
        }
}
