/*
 * Contract for storing and reading EULA and acknowledgement texts per locale, with the archive
 * import exposed as a deferred Completable.
 */
package app.eula;

import io.reactivex.Completable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Repository for eula
 */

public interface EulaStorage {

    String readEula(String locale) throws IOException;

    boolean hasAcknowledgements(String locale);

    Completable unzipEula(InputStream inputStream);

    boolean hasEula(String locale);

    String readAcknowledgements(String locale) throws IOException;
}
