/*
 * Builds the objects for the secure session establishment exchange over GATT. The control point
 * and the streaming transaction are each created around the command characteristic. The stream
 * reader and writer each wrap the data characteristic in their own GattStreamIo. The reader and
 * writer made here are among the inputs createTransaction expects, so they must be built first.
 * Every call returns a new instance, and nothing is cached or shared inside the module.
 */
package app.securesession

import app.platform2.ElapsedRealtimeClock
import app.scheduler.RealTimeScheduler
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamIo
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi
import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.ControlPointErrorCode as SecureSessionControlPointResponseTransformer
import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.SecureSessionResponseTransformer as SecureSessionStreamResponseTransformer
import ble.securesession.SecureSessionCommand as SecureSessionEstablishmentControlPointChar
import ble.securesession.SecureSessionCharacteristic as SecureSessionEstablishmentDataChar

class SecureSessionGattModule {

    /**
     * Returns a new SecureSessionEstablishmentControlPoint typed as
     * SecureSessionControlPointTransaction; the transformer is a ControlPointErrorCode under an
     * alias.
     */
    fun createControlPoint(
        characteristic: SecureSessionEstablishmentControlPointChar,
        responseTransformer: SecureSessionControlPointResponseTransformer
    ): SecureSessionControlPointTransaction {
        return SecureSessionEstablishmentControlPoint(characteristic, responseTransformer)
    }

    /**
     * Arguments pass through to SecureSessionEstablishmentTransaction in the same order, with
     * realTimeProvider serving as its clock.
     */
    fun createTransaction(
        controlPointChar: SecureSessionEstablishmentControlPointChar,
        gattStreamReader: GattStreamReader,
        gattStreamWriter: GattStreamWriter,
        connectionMtuSizeProvider: ConnectionMtuSizeProvider,
        connectionStateProvider: ConnectionStateProvider,
        realTimeProvider: ElapsedRealtimeClock,
        responseTransformer: SecureSessionStreamResponseTransformer,
        realTimeScheduler: RealTimeScheduler
    ): SecureSessionStreamTransaction {
        return SecureSessionEstablishmentTransaction(
            controlPointChar,
            gattStreamReader,
            gattStreamWriter,
            connectionMtuSizeProvider,
            connectionStateProvider,
            realTimeProvider,
            responseTransformer,
            realTimeScheduler
        )
    }

    /**
     * Pairs the reader API with a fresh GattStreamIo over the data characteristic, a
     * SecureSessionCharacteristic under an alias, and the GATT_STREAM_READER string.
     */
    fun createStreamReader(
        gattStreamReaderApi: GattStreamReaderApi,
        secureSessionEstablishmentDataChar: SecureSessionEstablishmentDataChar,
    ): GattStreamReader {
        return GattStreamReader(
            GattStreamIo(secureSessionEstablishmentDataChar),
            gattStreamReaderApi,
            GATT_STREAM_READER
        )
    }

    /**
     * Mirrors createStreamReader for writing, with its own GattStreamIo and the GATT_STREAM_WRITER
     * string.
     */
    fun createStreamWriter(
        gattStreamWriterApi: GattStreamWriterApi,
        secureSessionEstablishmentDataChar: SecureSessionEstablishmentDataChar,
    ): GattStreamWriter {
        return GattStreamWriter(
            GattStreamIo(secureSessionEstablishmentDataChar),
            gattStreamWriterApi,
            GATT_STREAM_WRITER
        )
    }

    /**
     * Fixed name strings handed to the reader and writer constructors.
     */
    companion object {
        private const val GATT_STREAM_READER = "SecureSessionGattStreamReader"
        private const val GATT_STREAM_WRITER = "SecureSessionGattStreamWriter"
    }
}
