/*
 * Supplies the app's package name as a String. On each get it reads a Context from its provider
 * and hands it to StoreModule.packageName.
 */
package persistence;

import android.content.Context;

import injection.Factory;
import injection.Preconditions;

import provider.Provider;

public final class PackageNameFactory implements Factory<String> {
	private final Provider<Context> contextProvider;

	public PackageNameFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override public String get() {
		return providePackageName(contextProvider.get());
	}

	public static PackageNameFactory create(Provider<Context> contextProvider) {
		return new PackageNameFactory(contextProvider);
	}

	public static String providePackageName(Context context) {
		// The value is passed through Preconditions.checkNotNull with a message that names
		// non-@Nullable @Provides methods, before it is returned.
		return Preconditions.checkNotNull(StoreModule.packageName(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
