package com.rallato.card_coin.flutter

import android.util.Log

/**
 * Reply handler that only logs; a false success result logs nothing.
 */
class CurrencyInfoUpdateLogger2() : Messages.Result<Boolean> {
    override fun success(result: Boolean) {
        if (result) {
            Log.d("TAG", "update success")
        }
    }

    override fun error(error: Throwable) {
        Log.d("TAG", "update error:$error")
    }

}
