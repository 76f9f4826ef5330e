/*
 * Declares two file-private integer constants, visible only within this file.
 */
package com.syrinia.blockchain.blockchains.tron

private const val ENERGY_FACTOR_PRECISION = 10000

private const val BYTE_ARRAY_SIZE = 32
