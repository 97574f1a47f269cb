package com.pririrex.securerepositories;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * Creates repositories that share this factory's context, integrity manager, HTTP client and Gson.
 */
public class SecureRepositoryFactory {
    private final Context context;
    private final IntegrityManager integrityManager;
    private final OkHttpClient httpClient;
    private final Gson gson;

    /**
     * Instantiates a new Secure repository factory.
     *
     * @param context          the context
     * @param integrityManager the integrity manager
     * @param client           the client
     * @param gson             the gson
     */
    public SecureRepositoryFactory(Context context,
                                   IntegrityManager integrityManager,
                                   OkHttpClient client,
                                   Gson gson) {
        this.context = context;
        this.integrityManager = integrityManager;
        this.httpClient = client;
        this.gson = gson;
    }

    /**
     * Instantiates a new Secure repository factory.
     *
     * @param context the context
     */
    public SecureRepositoryFactory(Context context) {
        // Builds default collaborators: an integrity manager for this context, a new OkHttpClient
        // and a plain Gson.
        this(context, IntegrityManagerFactory.create(context), new OkHttpClient(),
                new Gson());
    }

    /**
     * Create network secure repository.
     *
     * @return the network secure repository
     */
    public NetworkSecureRepository createNetworkSecureRepository() {
        // The returned repository is unconfigured, so call configure before requestData.
        return new NetworkSecureRepositoryImpl(integrityManager, httpClient, gson, context);
    }

    public StorageSecureRepository createStorageSecureRepository() {
        // Every storage repository uses the same preferences file, so instances see each other's
        // aliases.
        return new StorageSecureRepositoryImpl(context);
    }
}
