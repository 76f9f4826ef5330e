/*
 * Models a currency by id, name, network id and symbol: NativeToken adds nothing, while
 * NonNativeToken also holds a contract address and a decimal count.
 */
package com.rallato.card_coin.flutter.crypto.models

abstract class Currency(val id: String, val name: String, val networkId: String, val symbol: String) {

  class NativeToken(id: String, name: String, networkId: String, symbol: String) :
    Currency(id, name, networkId, symbol)

  class NonNativeToken(
    val contractAddress: String,
    val decimalCount: Int,
    id: String, name: String, networkId: String, symbol: String,
  ) :
    Currency(id, name, networkId, symbol)

}
