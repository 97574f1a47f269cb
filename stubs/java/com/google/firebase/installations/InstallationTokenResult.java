/*
 * Stand-in for Firebase Installations' token result (com.google.firebase:firebase-installations,
 * not served by Maven Central): only the type and the members of the real class that a caller
 * reads.
 */
package com.google.firebase.installations;

public abstract class InstallationTokenResult {

    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();
}
