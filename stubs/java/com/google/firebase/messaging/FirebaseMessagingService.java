/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose AAR pulls
 * AndroidX versions that this build cannot link: only the members the app uses. The token is
 * this installation's own, made once per process; no messages arrive from outside.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
