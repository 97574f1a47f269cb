package di.pump

import app.syvador.UpdateMetadataSource

/**
 * The update metadata backend the FOTA component hands to RetrieveFirmwareUpdateMetadataUseCase.
 */
interface HistoryRepository : UpdateMetadataSource
