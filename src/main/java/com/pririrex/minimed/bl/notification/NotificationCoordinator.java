/*
 * Closeable lifecycle contract for coordinating notifiers: set up, register, run and halt.
 */
package com.pririrex.minimed.bl.notification;

import java.io.Closeable;

public interface NotificationCoordinator extends Closeable {

    void initialize();

    void registerNotifier(Notifier notifier);

    void start();

    void stop();
}
