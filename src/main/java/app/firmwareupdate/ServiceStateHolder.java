package app.firmwareupdate;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One static flag per class loader, false until some caller sets it.
 */
public final class ServiceStateHolder {
    public static final AtomicBoolean started = new AtomicBoolean(false);
}
