package com.jalrorix.operations.read

import com.jalrorix.common.apdu.CommandApdu
import com.jalrorix.common.apdu.Instruction
import com.jalrorix.common.apdu.ResponseApdu
import com.jalrorix.common.card.Card
import com.jalrorix.common.core.SessionEnvironment
import com.jalrorix.common.json.MoshiJsonConverter
import com.jalrorix.operations.Command

/**
 * Reads the card: it answers with its Card as JSON (UTF-8), which goes to the environment.
 */
class ReadCommand : Command<Card>() {
    override fun serialize(environment: SessionEnvironment): CommandApdu = Instruction.Read.apdu()

    override fun deserialize(environment: SessionEnvironment, apdu: ResponseApdu): Card {
        val card = MoshiJsonConverter.INSTANCE.fromJson<Card>(String(apdu.data), Card::class.java)!!
        environment.card = card
        return card
    }
}
