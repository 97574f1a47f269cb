/*
 * Exposes notification RemoteViews as an ongoing Flowable or a one-shot Single, with an update()
 * call, on top of StatusView.
 */
package com.pririrex.minimed.bl.notification;

import android.widget.RemoteViews;

import io.reactivex.Single;
import io.reactivex.Flowable;

import app.format.StatusView;

public interface NotificationViews extends StatusView{
    void update();

    Flowable<RemoteViews> getRemoteViews();

    Single<RemoteViews> getRemoteViewsSingle();

}
