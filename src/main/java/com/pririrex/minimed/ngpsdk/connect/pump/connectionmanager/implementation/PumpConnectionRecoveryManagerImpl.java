/*
 * Keeps the repository, elapsed-realtime clock and config holder passed in at construction, as a
 * ConnectionService implementation with a fixed three-minute recovery window.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import java.util.concurrent.TimeUnit;

import connection.control.ConnectionService;

import config.ConfigHolder;

import app.platform2.ElapsedRealtimeClock;

import app.log.LoggerFactory;

import storage.Repository;

import org.slf4j.Logger;
public class PumpConnectionRecoveryManagerImpl implements ConnectionService {
    private static final Logger logger = LoggerFactory.getLogger("PumpConnectionRecoveryManagerImpl");
    /**
     * Three minutes in milliseconds: 3 × 60 × 1000 = 180000.
     */
    private static final long RECOVERY_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(3);

    private final Repository repository;
    private final ElapsedRealtimeClock clock;
    private final ConfigHolder sessionManager;

    public PumpConnectionRecoveryManagerImpl(Repository repository,
            ElapsedRealtimeClock clock, ConfigHolder sessionManager) {
        this.repository = repository;
        this.clock = clock;
        this.sessionManager = sessionManager;
    }
}
