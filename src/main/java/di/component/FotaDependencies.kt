package di.component

import app.repository.AssignPackageUseCase
import app.repository.AvailablePackagesFetcher

/**
 * Package-related dependencies used by FOTA.
 */
interface FotaDependencies {

    /**
     * Retrieves available packages.
     */
    val storageSettings: AvailablePackagesFetcher

    /**
     * Executes package assignment.
     */
    val cryptoComponent: AssignPackageUseCase
}
