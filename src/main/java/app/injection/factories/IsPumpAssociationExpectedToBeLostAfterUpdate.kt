package app.injection.factories

import app.devices.DataResult
import app.errors.ThrowableMapper
import firmwareupdate2.GetFirmwareUpdateMetadataUseCase
import io.reactivex.Single

/**
 * Whether the pump's association is expected to be lost after the update: the update path in the
 * firmware update metadata says whether the pump has to be paired again.
 */
class IsPumpAssociationExpectedToBeLostAfterUpdate(
    private val getFirmwareUpdateMetadataUseCase: GetFirmwareUpdateMetadataUseCase,
    private val throwableMapper: ThrowableMapper
) {
    fun isAssociationExpectedToBeLost(): Single<DataResult<Boolean>> =
        getFirmwareUpdateMetadataUseCase.getMetadata().map { result ->
            when (result) {
                is DataResult.Success -> DataResult.Success(result.data.updatePathDescriptor.properties.pumpPairingRequired)
                is DataResult.Failure -> DataResult.Failure<Boolean>(result.type)
            }
        }
}
