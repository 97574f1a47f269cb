/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose AAR pulls
 * AndroidX versions that this build cannot link: only the members the app uses. The token is
 * this installation's own, made once per process. No push comes from outside: deliver hands one to
 * the service that the app's manifest registers for MESSAGING_EVENT, as Firebase does.
 */
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

    /** Starts the app's messaging service with the push; null when the app registers none. */
    public static ComponentName deliver(Context context, String from, Map<String, String> data) {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .setPackage(context.getPackageName()).putExtra("from", from);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            push.putExtra(entry.getKey(), entry.getValue());
        }
        ResolveInfo service = context.getPackageManager().resolveService(push, 0);
        if (service == null) {
            return null;
        }
        return context.startService(push.setClassName(context, service.serviceInfo.name));
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
