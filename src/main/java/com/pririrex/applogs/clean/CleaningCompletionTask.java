package com.pririrex.applogs.clean;

import io.reactivex.functions.Action;

import asset.stream.Loader;

/**
 * Action used by the cleaning job
 */
public final class CleaningCompletionTask implements Action {
    static {
        // This action has no fields of its own; run() is entirely native.
        Loader.l(-200096524);
    }

    /**
     * Run action
     */
    @Override
    public final void run() {
        AppLogsCleaningJob.logOldRecordsRemoved();
    }
}
