package com.pririrex.minimed.service;

import io.reactivex.CompletableSource;

import updatestate.FirmwareUpdateState;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Turns each FirmwareUpdateState into a CompletableSource through the native invoke.
 */
final class WorkerEventMapper extends DefaultConstructorMarker<CompletableSource> implements l_2<FirmwareUpdateState, CompletableSource> {
    final WorkerService service;

    static {
        Loader.l(525628227);
    }
    private static native Object[] $wddoajjtaq$B71bd4c3d(WorkerService service);
    private static native void $wddoajjtaq$E71bd4c3d(Object $this, Object $shadow$data);

    WorkerEventMapper(WorkerService service) {
        this.service = service;
        Object[] $shadow$data = $wddoajjtaq$B71bd4c3d(service);
        // The superclass argument is read from index 1 of the prepared array.
        super(((Value) $shadow$data[1]).i);
        $wddoajjtaq$E71bd4c3d(this, $shadow$data);
    }

    @Override
    public final native CompletableSource invoke(FirmwareUpdateState state);

    /**
     * Nested classes initialize lazily, so sourceMapping is prepared on first use of WhenMappings,
     * not when this mapper loads.
     */
    public final class WhenMappings {
        public static int[] sourceMapping;

        static {
            Loader.l(-1457843965);
            $wddoajjtaq$COI();
        }
        private static native void $wddoajjtaq$COI();
    }
}
