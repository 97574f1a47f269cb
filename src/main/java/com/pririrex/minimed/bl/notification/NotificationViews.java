package com.pririrex.minimed.bl.notification;

import android.widget.RemoteViews;

import io.reactivex.c0_2;
import io.reactivex.j_2;

import app.format.StatusView;

/**
 * Supplies the notification layout as RemoteViews, which Android renders outside this app's
 * process.
 */
public interface NotificationViews extends StatusView{
    void update();

    j_2<RemoteViews> getRemoteViews();

    c0_2<RemoteViews> getRemoteViewsSingle();

}
