package currenttime

/**
 * The pump's Current Time characteristic (service 0x1805, characteristic 0x2A2B), as
 * CurrentTimeFactory builds it and the session parameters hold it.
 */
interface CurrentTimeCharacteristicApi
