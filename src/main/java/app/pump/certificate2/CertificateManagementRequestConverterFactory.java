package app.pump.certificate2;

import dagger.internal.Factory;

public final class CertificateManagementRequestConverterFactory implements Factory<CertificateManagementRequestConverter> {

    private static final CertificateManagementRequestConverterFactory INSTANCE = new CertificateManagementRequestConverterFactory();

    public static CertificateManagementRequestConverterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CertificateManagementRequestConverter get() {
        return newInstance();
    }

    public static CertificateManagementRequestConverter newInstance() {
        return new CertificateManagementRequestConverter();
    }
}
