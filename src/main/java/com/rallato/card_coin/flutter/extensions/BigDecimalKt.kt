/*
 * Formats decimals plainly without trailing zeros: 1.500 gives "1.5" and 1000.0 gives "1000".
 */
package com.rallato.card_coin.flutter.extensions

import java.math.BigDecimal

fun BigDecimal.stripZeroPlainString(): String = this.stripTrailingZeros().toPlainString()
