/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose AAR pulls
 * AndroidX versions that this build cannot link: only the members the app uses. The token is
 * this installation's own, made once per process; no messages arrive from outside.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(data);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
