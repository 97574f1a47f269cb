package app.testing;

import com.pririrex.minimed.data.ParametersForTesting;

import ej.d_2;

import ik.a_2;

public final class TestingParametersFactory implements d_2<HardcodedCertificateRepository> {
    private final a_2<ParametersForTesting> provider;

    public TestingParametersFactory(a_2<ParametersForTesting> provider) {
        this.provider = provider;
    }

    public static TestingParametersFactory create(a_2<ParametersForTesting> provider) {
        return new TestingParametersFactory(provider);
    }

    public static HardcodedCertificateRepository newInstance(ParametersForTesting parametersForTesting) {
        return new HardcodedCertificateRepository(parametersForTesting);
    }

    /**
     * Each call reads ParametersForTesting from the provider and wraps it in a new
     * HardcodedCertificateRepository, with nothing cached.
     */
    @Override
    public HardcodedCertificateRepository get() {
        return newInstance(provider.get());
    }
}
