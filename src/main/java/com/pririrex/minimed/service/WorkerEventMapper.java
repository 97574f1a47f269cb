/*
 * A function bound to one WorkerService that turns each FirmwareUpdateState into a Completable for
 * showing its notification. WorkerService.onCreate applies it through invokeToCompletable inside
 * flatMapCompletable over observeTransferProgress. The work runs only when the returned
 * Completable is subscribed, through WorkerEventRunnable.
 */
package com.pririrex.minimed.service;

import io.reactivex.CompletableSource;

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState;

import asset.stream.Loader;
import asset.stream.Value;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Turns each FirmwareUpdateState into a CompletableSource that shows its notification.
 */
final class WorkerEventMapper extends Lambda<CompletableSource> implements Function1<FirmwareUpdateState, CompletableSource> {
    final WorkerService service;

    static {
        Loader.l(525628227);
    }
    /**
     * Index 0 is the service and index 1 is an arity Value of 1, which the private constructor
     * hands to Lambda's constructor.
     */
    private static Object[] $wddoajjtaq$B71bd4c3d(WorkerService service) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{service, arity};
    }
    private static void $wddoajjtaq$E71bd4c3d(Object target, Object state) {
        // Nothing but the arity is prepared; it went to the superclass.
    }

    WorkerEventMapper(WorkerService service) {
        this(service, $wddoajjtaq$B71bd4c3d(service));
    }

    private WorkerEventMapper(WorkerService service, Object[] state) {
        super(((Value) state[1]).i);
        this.service = service;
        $wddoajjtaq$E71bd4c3d(this, state);
    }

    @Override
    public final CompletableSource invoke(FirmwareUpdateState state) {
        // fromAction defers the work: nothing is shown until subscription, and each subscription
        // runs the Action again.
        return io.reactivex.Completable.fromAction(new WorkerEventRunnable(service, state));
    }

    public final class WhenMappings {
        public static int[] sourceMapping;

        static {
            // sourceMapping is filled only by the native $wddoajjtaq$COI, which this static
            // initializer calls after Loader.l.
            Loader.l(-1457843965);
            $wddoajjtaq$COI();
        }
        private static native void $wddoajjtaq$COI();
    }
}
