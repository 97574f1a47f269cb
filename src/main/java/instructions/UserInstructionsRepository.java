package instructions;

import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.io.InputStream;

/**
 * Page lookups and existence checks read from the directory that saveInstructions unzips into.
 * Pages are therefore found only after a successful save.
 */
public interface UserInstructionsRepository {

  /**
   * Get the file uri for a given path to the instructions page.
   *
   * @param device String to identify a device.
   * @param languageCode Application's current language code.
   * @param fileName Path to which pump or meter instruction page that will be retrieved from there.
   * @return Page file uri.
   */
  Single<Uri> getInstructionPageUri(String device, String languageCode, String fileName);

  /**
   * Confirms the existence of an instruction file.
   * @param instructionResource Instruction file path relative to the instructions directory.
   * @return true if the file exists, false if not.
   */
  boolean hasInstructionFile(String instructionResource);

  /**
   * Saves the latest instructions by unzipping them into the instructions directory.
   *
   * @param instructionsInputStream The latest instructions as a zip in an {@link java.io.InputStream}.
   * @return A {@link Completable} that saves the new instructions.
   */
  Completable saveInstructions(InputStream instructionsInputStream);
}
