package pairinginstructions

import instructions.InstructionItem

/**
 * The numbered pairing steps shown on the pairing screen for one kind of pump.
 */
interface PairingInstructionsProvider {

    /**
     * @param deviceId this phone's id as the pump lists it, or null when it could not be read
     */
    fun getInstructions(deviceId: String?): List<InstructionItem>
}
