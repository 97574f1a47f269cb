/*
 * An RxJava Action that holds a WorkerService and a FirmwareUpdateState. run() hands both to
 * showFirmwareUpdateNotification, which cancels notification 100 for IDLE and otherwise shows the
 * mapped notification under that id.
 */
package com.pririrex.minimed.service;

import io.reactivex.functions.Action;

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState;

import asset.stream.Loader;

public final class WorkerEventRunnable implements Action {

    public WorkerService service;

    public FirmwareUpdateState event;

    static {
        Loader.l(-139301011);
    }
    /**
     * The order must match $wddoajjtaq$Ed49e66b6: index 0 is read as the service and index 1 as
     * the event, so swapping them throws ClassCastException.
     */
    private static Object[] $wddoajjtaq$Bd49e66b6(WorkerService service, FirmwareUpdateState state) {
        return new Object[]{service, state};
    }

    private static void $wddoajjtaq$Ed49e66b6(Object target, Object state) {
        WorkerEventRunnable runnable = (WorkerEventRunnable) target;
        runnable.service = (WorkerService) ((Object[]) state)[0];
        runnable.event = (FirmwareUpdateState) ((Object[]) state)[1];
    }

    /**
     * Both arguments are kept; run() shows the notification of the state on the service.
     */
    public WorkerEventRunnable(WorkerService service, FirmwareUpdateState event) {
        Object[] state = $wddoajjtaq$Bd49e66b6(service, event);
        $wddoajjtaq$Ed49e66b6(this, state);
    }

    @Override
    public final void run() {
        // This runs on whichever thread subscribes to the wrapping Completable.
        WorkerService.showFirmwareUpdateNotification(service, event);
    }
}
