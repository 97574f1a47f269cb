/*
 * Display target that shows and cancels notifications by instance id and streams user actions as
 * integers.
 */
package com.pririrex.minimed.bl.notification;

import android.app.Service;

import io.reactivex.Flowable;

public interface Notifier {
    void attachToService(Service service, String str);

    void cancel(int i);

    Flowable<Integer> listen();

    void show(NotificationSpec notificationSpec, int i);
}
