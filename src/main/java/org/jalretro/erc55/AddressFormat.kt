package org.jalretro.erc55

import org.jalretro.model.Address

/** True for 40 hex digits (prefixed or not); the checksum's letter case is checked elsewhere. */
fun Address.isValid(): Boolean =
    cleanHex.length == 40 && cleanHex.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
