package app.platform;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidEnvironmentInfoFactory implements Factory<AndroidEnvironmentInfo> {
    private final Provider<Context> contextProvider;

    public AndroidEnvironmentInfoFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidEnvironmentInfoFactory create(Provider<Context> contextProvider) {
        return new AndroidEnvironmentInfoFactory(contextProvider);
    }

    public static AndroidEnvironmentInfo newInstance(Context context) {
        return new AndroidEnvironmentInfo(context);
    }

    @Override
    public AndroidEnvironmentInfo get() {
        return newInstance(contextProvider.get());
    }
}
