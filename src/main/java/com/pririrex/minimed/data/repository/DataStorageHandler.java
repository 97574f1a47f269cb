package com.pririrex.minimed.data.repository;

import com.pririrex.minimed.common.repository.Identity;

/** Handler for the data storage system. */
public interface DataStorageHandler {

    /** Database status. */
    @Identity(uuid = "54f0849d-b784-41eb-95ae-59011e727c4f")
    enum DataStorageStatus {
        /** Data corruption detected. */
        DATABASE_CORRUPTION_DETECTED,

        /** No error. */
        NO_ERROR
    }

    /**
     * Checks the integrity of the data storage.
     *
     * <p>In case there are any problems with the integrity of the storage, the status of the data
     * storage handler will be updated accordingly.
     *
     * @return The current status of the data storage handler.
     * @see #getStatus()
     */
    DataStorageStatus checkDataStorageIntegrity();

    /**
     * Gets the status of the data storage handler.
     *
     * @return The current status.
     */
    DataStorageStatus getStatus();

    /**
     * Sets the specified status.
     *
     * @param status The status to set.
     */
    void setStatus(DataStorageStatus status);

    /** Creates and initialize the data storage system. */
    void initDataStorage();

    /** Deletes the data storage system and all it's data. */
    void deleteDataStorage();
}
