/*
 * Dagger factory that builds a HardcodedCertificateRepository from ParametersForTesting. Its get
 * method resolves the parameters provider and constructs a new repository on each call. The static
 * newInstance does the same construction for a caller that already holds the parameters.
 */
package app.testing;

import com.pririrex.minimed.data.ParametersForTesting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestingParametersFactory implements Factory<HardcodedCertificateRepository> {
    private final Provider<ParametersForTesting> provider;

    public TestingParametersFactory(Provider<ParametersForTesting> provider) {
        this.provider = provider;
    }

    public static TestingParametersFactory create(Provider<ParametersForTesting> provider) {
        return new TestingParametersFactory(provider);
    }

    public static HardcodedCertificateRepository newInstance(ParametersForTesting parametersForTesting) {
        return new HardcodedCertificateRepository(parametersForTesting);
    }

    @Override
    public HardcodedCertificateRepository get() {
        return newInstance(provider.get());
    }
}
