package com.rallato.card_coin.flutter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope the plug-in's card sessions and its replies to Flutter launch on: the main thread, where
 * Flutter takes replies. One failing job does not cancel the others.
 */
val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
