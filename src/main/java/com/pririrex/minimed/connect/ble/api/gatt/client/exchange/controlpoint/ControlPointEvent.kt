/*
 * Represents one step of a control-point exchange: a sent request, which carries no response, or a
 * received response, which carries its payload. The two companion factories build each kind.
 */
package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint

class ControlPointEvent<T>(val type: EventType2, val response: T? = null) {

    companion object {
        @JvmStatic
        fun <T> requestSent() = ControlPointEvent<T>(EventType2.REQUEST_SENT)

        @JvmStatic
        fun <T> responseReceived(response: T) = ControlPointEvent(EventType2.RESPONSE_RECEIVED, response)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ControlPointEvent<*>) return false

        // Equality uses only type and response. Two requestSent events of any T are therefore
        // equal, because both responses are null.
        if (type != other.type) return false
        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, and a null response counts as 0.
        var result = type.hashCode()
        result = 31 * result + (response?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ControlPointEvent(type=$type, response=$response)"
    }

    enum class EventType2 {
        REQUEST_SENT, RESPONSE_RECEIVED
    }
}
