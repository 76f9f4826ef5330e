package com.jalrorix

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.card.EllipticCurve
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.CompletionCallback
import com.jalrorix.common.core.SyriniaError
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.nfc.CardReader
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.operations.read.ReadCommand
import com.jalrorix.operations.sign.SignHashesCommand
import com.jalrorix.operations.sign.SignHashesResponse
import com.jalrorix.operations.wallet.CreateWalletCommand

/**
 * The card SDK: sessions on the card that the reader holds, one at a time. Each session first
 * reads the card into its environment.
 */
class SyriniaSdk(private val reader: CardReader) {
    private var activeSession: CardSession? = null

    /**
     * Reads the card, refuses it when its id is not cardId (when given), creates its wallet when
     * needWalletCreation and it has none, then runs the runnable; the session ends before callback.
     */
    fun <T> startSessionWithRunnable(
        runnable: CardSessionRunnable<T>,
        cardId: String? = null,
        ndefLink: String? = null,
        cardNo: String? = null,
        needSysUid: Boolean = false,
        needWalletCreation: Boolean = false,
        callback: CompletionCallback<T>,
    ) {
        val session = open(ndefLink, cardNo, needSysUid)
            ?: return callback(CompletionResult.Failure(SyriniaSdkError.Busy()))
        prepare(session, cardId, needWalletCreation) { error ->
            if (error != null) {
                session.stop()
                callback(CompletionResult.Failure(error))
            } else {
                runnable.run(session) { result ->
                    session.stop()
                    callback(result)
                }
            }
        }
    }

    /**
     * A plain session: reads the card and calls back with it; checkLock is the caller's lock
     * check, which turns a locked card into DeviceLockError. The session ends once callback returns.
     */
    fun startSession(
        ndef: String? = null,
        checkLock: Boolean = false,
        callback: (session: CardSession, error: SyriniaError?) -> Unit,
    ) {
        val session = open(ndef, null, false) ?: return callback(CardSession(reader), SyriniaSdkError.Busy())
        prepare(session, null, false) { error ->
            val locked = checkLock && session.environment.card?.isLock == true
            try {
                callback(session, error ?: if (locked) SyriniaSdkError.DeviceLockError() else null)
            } finally {
                session.stop()
            }
        }
    }

    /** A session that signs the hashes with the wallet's key at the path. */
    fun sign(
        hashes: Array<ByteArray>,
        walletPublicKey: ByteArray,
        derivationPath: DerivationPath?,
        cardId: String?,
        callback: CompletionCallback<SignHashesResponse>,
    ) = startSessionWithRunnable(SignHashesCommand(hashes, walletPublicKey, derivationPath), cardId, callback = callback)

    /** Ends any session; the reader waits for the next tap. */
    fun resetNfcMode() {
        synchronized(this) { activeSession }?.stop()
        reader.reset()
    }

    private fun open(ndefLink: String?, cardNo: String?, needSysUid: Boolean): CardSession? = synchronized(this) {
        if (activeSession?.isStopped == false) return null
        CardSession(reader, ndefLink, cardNo, needSysUid).also { activeSession = it }
    }

    private fun prepare(
        session: CardSession,
        cardId: String?,
        needWalletCreation: Boolean,
        done: (SyriniaError?) -> Unit,
    ) {
        ReadCommand().run(session) { read ->
            when {
                read is CompletionResult.Failure -> done(read.error)
                cardId != null && session.uuid != cardId -> done(SyriniaSdkError.WrongCardNumber(cardId))
                needWalletCreation && session.environment.card!!.wallets.isEmpty() ->
                    CreateWalletCommand(EllipticCurve.Secp256k1).run(session) { created ->
                        done((created as? CompletionResult.Failure)?.error)
                    }
                else -> done(null)
            }
        }
    }
}
