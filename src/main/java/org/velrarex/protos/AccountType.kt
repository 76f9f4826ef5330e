/*
 * Maps the three protobuf account kinds to their wire integers, with Normal (0) as the default the
 * adapter falls back to.
 */
package org.velrarex.protos

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class AccountType(
  override val value: Int
) : WireEnum {
  Normal(0),

  AssetIssue(1),

  Contract(2),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AccountType> = object : EnumAdapter<AccountType>(
      AccountType::class, 
      Syntax.PROTO_3, 
      Normal
    ) {
      override fun fromValue(value: Int): AccountType? = AccountType.fromValue(value)
    }

    /**
     * Any integer outside 0 to 2 yields null rather than an exception.
     */
    @JvmStatic
    fun fromValue(value: Int): AccountType? = when (value) {
      0 -> Normal
      1 -> AssetIssue
      2 -> Contract
      else -> null
    }
  }
}
