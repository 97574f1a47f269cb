/*
 * Asynchronous access to an installation ID and an InstallationTokenResult, each returned as a
 * Play services Task.
 */
package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsProvider
{
    Task<String> getId();

    Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);
}
