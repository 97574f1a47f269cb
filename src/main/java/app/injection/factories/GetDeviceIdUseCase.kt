package app.injection.factories

import app.device.DeviceIdSource
import app.devices.DataResult
import app.devices.toResultSingle
import app.errors.ThrowableMapper
import io.reactivex.Single

/**
 * The id of the connected pump device.
 */
class GetDeviceIdUseCase(
    private val deviceIdSource: DeviceIdSource,
    private val throwableMapper: ThrowableMapper
) {
    fun getDeviceId(): Single<DataResult<String>> = deviceIdSource.observeValue().toResultSingle(throwableMapper)
}
