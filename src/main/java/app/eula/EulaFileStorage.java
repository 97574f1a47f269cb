/*
 * File-backed EULA storage rooted in the app's private files directory: unzipEula extracts an
 * archive there, and the read and has methods look up per-locale HTML under an EULA subfolder.
 * Paths are EULA/<locale>.html for the agreement and EULA/<locale>_acknowledgements.html for
 * acknowledgements, so reads find files only once an archive with that layout has been extracted.
 */
package app.eula;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.text.FileUtils;
import app.platform.ZipUtils;

import io.reactivex.Completable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Repository for eula
 */

public class EulaFileStorage implements EulaStorage {

    private final File eulaDirectory;
    private static final Logger LOG = LoggerFactory.getLogger("EulaRepository");

    EulaFileStorage(Context context) {
        eulaDirectory = context.getFilesDir();
    }


    @Override
    public String readEula(String locale) throws IOException {
        // For locale "en" this resolves to <files dir>/EULA/en.html.
        File eulaFile = new File(eulaDirectory, "EULA" + File.separator + locale + ".html");

        return FileUtils.readFile(eulaFile);
    }


    @Override
    public boolean hasAcknowledgements(String locale) {
        File ackFile = new File(eulaDirectory, "EULA" + File.separator + locale + "_acknowledgements.html");
        return ackFile.exists();
    }


    @Override
    public Completable unzipEula(InputStream inputStream) {
        // fromAction defers extraction until subscription, and an exception from extractZip ends
        // the Completable with an error instead of reaching the log line.
        return Completable.fromAction(() -> ZipUtils.extractZip(inputStream, eulaDirectory))
                .doOnComplete(() -> LOG.debug("EULA zip file uncompressed to '{}'.", eulaDirectory));
    }

    @Override
    public boolean hasEula(String locale) {
        File eulaFile = new File(eulaDirectory, "EULA" + File.separator + locale + ".html");
        return eulaFile.exists();
    }

    @Override
    public String readAcknowledgements(String locale) throws IOException {
        File ackFile = new File(eulaDirectory, "EULA" + File.separator + locale + "_acknowledgements.html");
        return FileUtils.readFile(ackFile);
    }
}
