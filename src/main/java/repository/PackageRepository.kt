package repository

/**
 * The data repository that WorkerService holds for as long as it runs; the components hand it
 * over as their data repository (CoreComponent.getDataRepository). No member of it is called
 * through this type.
 */
interface PackageRepository
