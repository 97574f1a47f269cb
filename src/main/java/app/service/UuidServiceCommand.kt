package app.service

import app.ble.characteristic.CharacteristicApi
import app.ble.request.ControlPointRequest
import app.ble.request.SecureControlMessage
import java.util.UUID

interface UuidServiceCommand : CharacteristicApi<Void, ControlPointRequest, SecureControlMessage> {

    companion object UuidHolder {
        /**
         * UUID.fromString throws at class initialisation if this literal is malformed.
         */
        val uuid: UUID = UUID.fromString("00000109-0000-1000-0000-009132591325")
    }
}
