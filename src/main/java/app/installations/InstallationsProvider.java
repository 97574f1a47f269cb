package app.installations;

import com.google.firebase.installations.f_2;

/**
 * Gives callers the installation id and an auth token through this interface, so they do not
 * depend on any one implementation.
 */
public interface InstallationsProvider
{
    v2.g_2<String> getId();

    v2.g_2<f_2> getAuthToken(boolean forceRefresh);
}
