package com.jalrorix.operations.attestation

/**
 * The outcome of checking that the card is genuine; a card not checked is Skipped.
 */
data class Attestation(val status: Status) {
    enum class Status { Failed, Skipped, Verified }

    companion object {
        val empty = Attestation(Status.Skipped)
    }
}
