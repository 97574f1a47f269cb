/*
 * Contract for instruction management: refresh the stored instructions, list the available
 * languages as code and display-name pairs, choose a language, check that the files exist, and
 * resolve page URIs.
 */
package app.instruction2;

import android.net.Uri;

import com.pririrex.minimed.bl.instruction.InstructionPage;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

import app.factory.Pair2;

public interface UserInstructionManager {

  Single<Uri> getInstructionUri(InstructionPage page);

  Completable refreshInstructions();

  Single<List<Pair2<String, String>>> getAvailableInstructions();

  Completable setInstructionLanguage(String language);

  Single<Boolean> hasInstructions();
}
