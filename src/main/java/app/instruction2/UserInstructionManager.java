package app.instruction2;

import android.net.Uri;

import com.pririrex.minimed.bl.instruction.InstructionPage;

import io.reactivex.c0_2;
import io.reactivex.c_2;

import java.util.List;

import app.factory.k_2;

/**
 * Entry point for user instruction pages, the languages they are offered in, and the chosen
 * instruction language.
 */
public interface UserInstructionManager {

  c0_2<Uri> getInstructionUri(InstructionPage page);

  c_2 refreshInstructions();

  c0_2<List<k_2<String, String>>> getAvailableInstructions();

  c_2 setInstructionLanguage(String language);

  c0_2<Boolean> hasInstructions();
}
