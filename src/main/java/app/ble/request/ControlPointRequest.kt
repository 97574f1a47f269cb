package app.ble.request

/**
 * A secure control message that the app writes to the control point (RequestPacker packs it).
 */
interface ControlPointRequest : SecureControlMessage
