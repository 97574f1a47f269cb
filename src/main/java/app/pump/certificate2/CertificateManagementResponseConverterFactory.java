package app.pump.certificate2;

import dagger.internal.Factory;

public final class CertificateManagementResponseConverterFactory implements Factory<CertificateManagementResponseConverter> {

    private static final CertificateManagementResponseConverterFactory INSTANCE = new CertificateManagementResponseConverterFactory();

    public static CertificateManagementResponseConverterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CertificateManagementResponseConverter get() {
        return newInstance();
    }

    public static CertificateManagementResponseConverter newInstance() {
        return new CertificateManagementResponseConverter();
    }
}
