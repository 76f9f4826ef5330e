/*
 * Derives extended public keys for several wallets and paths in one session, strictly one at a
 * time. run flattens the request into (wallet, path) steps. derive takes one, sends a
 * DeriveWalletPublicKeyCommand and recurses from its callback, so each step waits for the previous
 * answer. Results are grouped per wallet in insertion order.
 */
package com.jalrorix.operations.derivation

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.CompletionCallback
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.crypto.hdWallet.bip32.ExtendedPublicKey
import com.jalrorix.operations.CommandResponse

/**
 * A path-to-key map that keeps insertion order, seeded from the given map.
 */
class ExtendedPublicKeysMap(map: Map<DerivationPath, ExtendedPublicKey>) :
    LinkedHashMap<DerivationPath, ExtendedPublicKey>(map)

class DerivationTaskResponse(val entries: Map<ByteArrayKey, ExtendedPublicKeysMap>) : CommandResponse

/**
 * Derives each wallet's keys at its paths, one command each; the first failure ends the task.
 */
class DeriveMultipleWalletPublicKeysTask(
    private val derivations: Map<ByteArrayKey, List<DerivationPath>>,
) : CardSessionRunnable<DerivationTaskResponse> {
    override fun run(session: CardSession, callback: CompletionCallback<DerivationTaskResponse>) {
        // For example, {A: [p1, p2], B: [p3]} gives (A,p1), (A,p2), (B,p3).
        val steps = derivations.flatMap { (key, paths) -> paths.map { key to it } }
        derive(steps.iterator(), session, LinkedHashMap(), callback)
    }

    private fun derive(
        steps: Iterator<Pair<ByteArrayKey, DerivationPath>>,
        session: CardSession,
        entries: LinkedHashMap<ByteArrayKey, ExtendedPublicKeysMap>,
        callback: CompletionCallback<DerivationTaskResponse>,
    ) {
        // Iterator exhausted: an empty request succeeds with no entries.
        if (!steps.hasNext()) return callback(CompletionResult.Success(DerivationTaskResponse(entries)))
        val (key, path) = steps.next()
        DeriveWalletPublicKeyCommand(key.bytes, path).run(session) { result ->
            when (result) {
                is CompletionResult.Success -> {
                    // A wallet's map is created on its first success, so a wallet with no paths
                    // gets no entry. A later failure drops everything collected so far.
                    entries.getOrPut(key) { ExtendedPublicKeysMap(emptyMap()) }[path] = result.data
                    derive(steps, session, entries, callback)
                }
                is CompletionResult.Failure -> callback(CompletionResult.Failure(result.error))
            }
        }
    }
}
