/*
 * Assembles the streaming GATT transaction for certificate management. A reader and a writer are
 * each built over the certificate management data characteristic. They are then passed, with the
 * control point command, the MTU and connection-state providers, the clock, the verifier and the
 * scheduler, into a private subclass of BleGattStreamClientTransactionImpl typed to certificate
 * requests and responses. The reader and writer must be created first, since createTransaction
 * only accepts finished instances.
 */
package app.pump.certificate

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.BleGattStreamClientTransactionImpl
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamIo
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi
import app.pump.certificate2.CertificateManagementCharacteristic
import app.pump.certificate2.CertificateManagementCommand
import app.pump.certificate2.CertificateManagementRequest
import app.pump.certificate2.CertificateManagementResponse
import app.platform2.ElapsedRealtimeClock
import app.scheduler.RealTimeScheduler

internal class CertificateTransactionFactory {

    fun createStreamReader(
        gattStreamReaderApi: GattStreamReaderApi,
        certificateManagementDataChar: CertificateManagementCharacteristic
    ): GattStreamReader {
        // Each call wraps the characteristic in a new GattStreamIo, so a reader and a writer made
        // by this factory never share one io object, even for the same characteristic.
        val io = GattStreamIo(certificateManagementDataChar)
        // The third argument is a fixed name for this reader; createStreamWriter passes a
        // different name for the writer.
        return GattStreamReader(
            io,
            gattStreamReaderApi,
            "CertificateGattStreamReader"
        )
    }

    fun createStreamWriter(
        gattStreamWriterApi: GattStreamWriterApi,
        certificateManagementDataChar: CertificateManagementCharacteristic
    ): GattStreamWriter {
        val io: GattStreamIo = GattStreamIo(certificateManagementDataChar)
        return GattStreamWriter(
            io,
            gattStreamWriterApi,
            "CertificateGattStreamWriter"
        )
    }

    /**
     * Returns a new transaction on every call. The responseTransformer argument is a
     * ResponseVerifier and is handed on unchanged.
     */
    fun createTransaction(
        controlPointChar: CertificateManagementCommand,
        gattStreamReader: GattStreamReader,
        gattStreamWriter: GattStreamWriter,
        connectionMtuSizeProvider: ConnectionMtuSizeProvider,
        connectionStateProvider: ConnectionStateProvider,
        realTimeProvider: ElapsedRealtimeClock,
        responseTransformer: ResponseVerifier,
        realTimeScheduler: RealTimeScheduler
    ): CertificateTransaction {
        return CertificateTransactionImpl(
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
     * Adds no behaviour of its own. It only fixes the request and response types, supplies
     * "CertificateManagementTransaction" as the last base argument, and marks the object as a
     * CertificateTransaction.
     */
    private class CertificateTransactionImpl(
        controlPointChar: CertificateManagementCommand,
        reader: GattStreamReader,
        writer: GattStreamWriter,
        connectionMtuSizeProvider: ConnectionMtuSizeProvider,
        connectionStateProvider: ConnectionStateProvider,
        realTimeProvider: ElapsedRealtimeClock,
        responseTransformer: ResponseVerifier,
        realTimeScheduler: RealTimeScheduler
    ) : BleGattStreamClientTransactionImpl<CertificateManagementRequest, CertificateManagementResponse>(
        controlPointChar,
        reader,
        writer,
        connectionMtuSizeProvider,
        connectionStateProvider,
        realTimeProvider,
        responseTransformer,
        realTimeScheduler,
        "CertificateManagementTransaction"
    ),
        CertificateTransaction
}
