/*
 * Builds the objects that carry a firmware update over BLE: a control-point exchange for single
 * request/response commands, a stream reader and writer bound to a streaming characteristic, and a
 * transaction that combines the control point, reader, writer, MTU and connection-state providers,
 * a clock and a scheduler. Each create method wraps the caller's arguments in new objects and
 * returns them only under the ControlPointExchange and TransactionExchange interfaces, so the
 * private subclasses stay hidden. resolvePumpApi uses the simulated flag fixed at construction to
 * pick between two lazily created pump exchanges.
 */
package app.firmware.update

import app.firmware2.FirmwareCommand
import app.firmware2.FirmwareStreamingCharacteristic
import app.firmware2.FirmwareUpdateRequest
import app.firmware2.FirmwareUpdateResponse
import app.platform2.ElapsedRealtimeClock
import app.scheduler.RealTimeScheduler
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.BleGattStreamClientTransactionImpl
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamIo
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api.FirmwareUpdateResponseValidator

/**
 * The simulated flag is set once per factory, so every resolvePumpApi call on the same instance
 * picks the same implementation.
 */
class FirmwareUpdateExchangeFactory(
    private val simulated: Boolean,
    val mtuSize: Int
) {

    fun createControlPoint(
        characteristic: FirmwareCommand,
        responseTransformer: FirmwareUpdateResponseValidator
    ): ControlPointExchange {
        // A new control point is created on each call, so callers holding two of them get
        // independent exchanges over the same characteristic.
        return FirmwareUpdateControlPoint(characteristic, responseTransformer)
    }

    fun createStreamReader(
        gattStreamReaderApi: GattStreamReaderApi,
        firmwareUpdateDataChar: FirmwareStreamingCharacteristic
    ): GattStreamReader {
        // The reader and writer each get their own GattStreamIo on the characteristic, so building
        // both from one characteristic yields two separate I/O wrappers, not a shared one.
        return GattStreamReader(
            GattStreamIo(firmwareUpdateDataChar),
            gattStreamReaderApi,
            "FirmwareUpdateGattStreamReader"
        )
    }

    fun createStreamWriter(
        gattStreamWriterApi: GattStreamWriterApi,
        firmwareUpdateDataChar: FirmwareStreamingCharacteristic
    ): GattStreamWriter {
        return GattStreamWriter(
            GattStreamIo(firmwareUpdateDataChar),
            gattStreamWriterApi,
            "FirmwareUpdateGattStreamWriter"
        )
    }

    // Picks the simulated pump API when simulation is enabled, otherwise the real one.
    fun resolvePumpApi(
        pumpApi: dagger.Lazy<PumpFirmwareUpdateExchange>,
        simulatedPumpApi: dagger.Lazy<SimulatedFirmwareUpdateExchange>
    ): FirmwareUpdateExchange {
        // Only the chosen dagger.Lazy has get() called, so the other implementation is not created
        // through this call; the cast throws ClassCastException if the instance does not implement
        // FirmwareUpdateExchange.
        return if (simulated) {
            simulatedPumpApi.get() as FirmwareUpdateExchange
        } else {
            pumpApi.get() as FirmwareUpdateExchange
        }
    }

    fun createTransaction(
        controlPointChar: FirmwareCommand,
        gattStreamReader: GattStreamReader,
        gattStreamWriter: GattStreamWriter,
        connectionMtuSizeProvider: ConnectionMtuSizeProvider,
        connectionStateProvider: ConnectionStateProvider,
        realTimeProvider: ElapsedRealtimeClock,
        responseTransformer: FirmwareUpdateStreamResponseValidator,
        realTimeScheduler: RealTimeScheduler
    ): TransactionExchange {

        // The arguments go through in the same order the base transaction class takes them, so
        // reordering these parameters would change which provider fills which slot.
        return FirmwareUpdateTransaction(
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
     * Has no body, so all request/response handling is inherited from the library's generic
     * control-point exchange, typed to firmware update requests and responses and exposed through
     * the local ControlPointExchange interface.
     */
    private class FirmwareUpdateControlPoint(
        controlPointChar: FirmwareCommand,
        responseTransformer: FirmwareUpdateResponseValidator
    ) : com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointExchange<FirmwareUpdateRequest, FirmwareUpdateResponse>(
        controlPointChar, responseTransformer, "FirmwareUpdateControlPoint"
    ), ControlPointExchange

    /**
     * Likewise adds no behaviour: it fixes the generic stream transaction to firmware update
     * request and response types and exposes it as TransactionExchange.
     */
    private class FirmwareUpdateTransaction(
        controlPointChar: FirmwareCommand,
        gattStreamReader: GattStreamReader,
        gattStreamWriter: GattStreamWriter,
        connectionMtuSizeProvider: ConnectionMtuSizeProvider,
        connectionStateProvider: ConnectionStateProvider,
        realTimeProvider: ElapsedRealtimeClock,
        responseTransformer: FirmwareUpdateStreamResponseValidator,
        realTimeScheduler: RealTimeScheduler
    ) : BleGattStreamClientTransactionImpl<FirmwareUpdateRequest, FirmwareUpdateResponse>(
        controlPointChar,
        gattStreamReader,
        gattStreamWriter,
        connectionMtuSizeProvider,
        connectionStateProvider,
        realTimeProvider,
        responseTransformer,
        realTimeScheduler,
        "FirmwareUpdateTransaction"
    ), TransactionExchange

    companion object
}
