/*
 * Keeps instruction pages in an IFU folder under the app's files directory. saveInstructions
 * unzips a stream into that folder once its Completable is subscribed. getInstructionPageUri and
 * hasInstructionFile both resolve paths under the same folder, which is fixed at construction.
 */
package instructions;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import app.platform.ZipUtils;

/**
 * Instruction page repository class used for creating a file uri to the given path for the page.
 */
public class UserInstructionsRepositoryImpl implements UserInstructionsRepository {

  private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("UserInstructionsRepository");

  private final File instructionsDirectory;

  UserInstructionsRepositoryImpl(Context ctx) {
    instructionsDirectory = new File(ctx.getFilesDir(), "IFU");
  }

  private void unzipInstructions(InputStream instructionsInputStream) throws Exception {
    ZipUtils.extractZip(instructionsInputStream, instructionsDirectory);
  }

  private void logUnzipCompleted() throws Exception {
    logger.debug("Instruction zip file uncompressed to {}.", instructionsDirectory);
  }

  @Override
  public Single<Uri> getInstructionPageUri(String device, String languageCode,
      String fileName) {

    // Device "A", language "en" and file "p.html" resolve to IFU/A/en/p.html; the existence check
    // runs when this method is called, not at subscription.
    File pathToPageFile = new File(instructionsDirectory,
        device + File.separator + languageCode + File.separator + fileName);

    if (pathToPageFile.exists()) {
      logger.debug("Path to instruction page, number {}, language {}, page {}, path {}.",
          device, languageCode, fileName, pathToPageFile.getAbsoluteFile());
      return Single.just(Uri.fromFile(pathToPageFile));
    } else {
      // A missing page becomes an error Single rather than a thrown exception, so callers handle
      // it in onError.
      return Single.error(new FileNotFoundException(String.format(
          "Can't find path to instruction page. number %s, language %s, name %s", device,
          languageCode, fileName)));
    }
  }

  @Override
  public boolean hasInstructionFile(String instructionResource) {
    File file = new File(instructionsDirectory, instructionResource);
    return file.exists();
  }

  @Override
  public Completable saveInstructions(InputStream instructionsInputStream) {
    // fromAction defers the unzip until subscription and turns any exception from extractZip into
    // an error, which skips the completion log.
    return Completable.fromAction(() -> unzipInstructions(instructionsInputStream))
        .doOnComplete(this::logUnzipCompleted);
  }
}
