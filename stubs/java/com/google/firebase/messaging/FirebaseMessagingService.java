/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose AAR pulls
 * AndroidX versions that this build cannot link: only the members the app uses. A push that
 * FirebaseMessaging.deliver hands over starts this service with MESSAGING_EVENT; the service turns
 * the intent's extras into the RemoteMessage it passes to onMessageReceived, as Firebase does.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                if (!"from".equals(key)) {
                    data.put(key, extras.getString(key));
                }
            }
            onMessageReceived(new RemoteMessage(extras.getString("from"), data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
