package com.pririrex.minimed.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pririrex.diabetes.minimedmobile.us.R;

import io.reactivex.subjects.PublishSubject;

public class ReportDialog extends DialogFragment {

  /**
   * Emits the entered message on confirm and completes in onDestroy.
   */
  private final PublishSubject<String> messageSubject = PublishSubject.create();

  /**
   * Cancel emits nothing; the subject only completes later in onDestroy.
   */
  private static void onCancelClicked(DialogInterface dialogInterface, int which) {
  }

  private void onConfirmClicked(EditText editText, DialogInterface dialogInterface, int which) {
    // The text is read when confirm is pressed, so it reflects the final edit.
    messageSubject.onNext(editText.getText().toString());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // signal the closing event to all its listeners.
    messageSubject.onComplete();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the Builder class for convenient dialog construction
    // Get the layout inflater
    LayoutInflater inflater = requireActivity().getLayoutInflater();

    // Inflated without a parent; the AlertDialog hosts it through setView.
    View v = inflater.inflate(R.layout.view_report, null);

    EditText editText = v.findViewById(R.id.report_view_message);
    return new AlertDialog.Builder(requireActivity())
        .setTitle(R.string.report_dialog_title)
        .setView(v)
        .setNegativeButton(R.string.report_dialog_cancel_button, (dialog, id) -> onCancelClicked(dialog, id))
        .setPositiveButton(R.string.report_dialog_confirm_button, (dialog, id) -> onConfirmClicked(editText, dialog, id))
        .create();
  }
}
