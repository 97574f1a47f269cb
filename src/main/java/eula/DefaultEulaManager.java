package eula;

import app.eula.EulaStorage;

import com.pririrex.minimed.bl.backend.BackendApi2;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The EULA as GdprManager hands it on: acceptEula (and refresh) fetch the EULA.zip from the public
 * API and unpack it into the EULA file storage; getEula and getAcknowledgements read the page for the
 * device language from there, falling back to English.
 */
public class DefaultEulaManager implements EulaManager {
    private static final Logger LOG = LoggerFactory.getLogger("DefaultEulaManager");
    private static final String DEFAULT_LOCALE = "en";

    private final BackendApi2 backend;
    private final EulaStorage eulaStorage;

    public DefaultEulaManager(BackendApi2 backend, EulaStorage eulaStorage) {
        this.backend = backend;
        this.eulaStorage = eulaStorage;
    }

    /**
     * Nothing in the downloaded EULA or the discovery answer carries a version, so none is known.
     */
    @Override
    public Single<String> getEulaVersion() {
        return Single.error(new UnsupportedOperationException("No EULA version is known"));
    }

    @Override
    public Completable acceptEula() {
        return refresh();
    }

    @Override
    public Completable refresh() {
        return backend.getEula()
                .flatMapCompletable(eulaStorage::unzipEula)
                .doOnComplete(() -> LOG.debug("EULA stored."));
    }

    @Override
    public Single<String> getAcknowledgements() {
        return Single.fromCallable(() -> {
            String locale = Locale.getDefault().getLanguage();
            return eulaStorage.readAcknowledgements(eulaStorage.hasAcknowledgements(locale) ? locale : DEFAULT_LOCALE);
        });
    }

    @Override
    public Single<String> getEula() {
        return Single.fromCallable(() -> {
            String locale = Locale.getDefault().getLanguage();
            return eulaStorage.readEula(eulaStorage.hasEula(locale) ? locale : DEFAULT_LOCALE);
        });
    }
}
