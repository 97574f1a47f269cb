/*
 * Specialises the generic GATT streaming client transaction for secure session establishment
 * requests and responses, so the stream-based exchange can be used through
 * SecureSessionStreamTransaction. The class adds no code of its own: the characteristic, the
 * stream reader and writer, the MTU and connection state providers, the clock, the response
 * transformer and the scheduler all go straight to BleGattStreamClientTransactionImpl.
 */
package app.securesession

import app.platform2.ElapsedRealtimeClock
import app.scheduler.RealTimeScheduler
import ble.securesession.SecureSessionCommand as SecureSessionEstablishmentControlPointChar
import ble.securesession.SecureSessionEstablishmentRequest
import ble.securesession.SecureSessionEstablishmentResponse
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.BleGattStreamClientTransactionImpl
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter
import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.SecureSessionResponseTransformer as SecureSessionStreamResponseTransformer

/**
 * Arguments are forwarded positionally in the base constructor's order, followed by a fixed name;
 * controlPointChar and responseTransformer are aliases of SecureSessionCommand and
 * SecureSessionResponseTransformer.
 */
class SecureSessionEstablishmentTransaction(
    controlPointChar: SecureSessionEstablishmentControlPointChar,
    gattStreamReader: GattStreamReader,
    gattStreamWriter: GattStreamWriter,
    connectionMtuSizeProvider: ConnectionMtuSizeProvider,
    connectionStateProvider: ConnectionStateProvider,
    clock: ElapsedRealtimeClock,
    responseTransformer: SecureSessionStreamResponseTransformer,
    realTimeScheduler: RealTimeScheduler
) :
    BleGattStreamClientTransactionImpl
        <SecureSessionEstablishmentRequest, SecureSessionEstablishmentResponse>(
        controlPointChar,
        gattStreamReader,
        gattStreamWriter,
        connectionMtuSizeProvider,
        connectionStateProvider,
        clock,
        responseTransformer,
        realTimeScheduler,
        "SecureSessionEstablishmentTransaction"
    ), SecureSessionStreamTransaction
