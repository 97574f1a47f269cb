/*
 * Binds the four controls of the firmware update simulation setup layout under a root
 * LinearLayout: two check boxes, an edit text and a spinner. inflate builds the view from
 * activity_firmware_update_simulation_setup and passes it to bind. bind looks up each control by
 * id and returns a complete binding, or throws an exception that names the first missing id.
 */
package ui.fota.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririrex.diabetes.minimedmobile.us.R;

public final class FirmwareUpdateSimulationSetupBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox simulatePumpExchangeErrorCheckBox;

  @NonNull
  public final CheckBox simulateBridarexExchangeErrorCheckBox;

  @NonNull
  public final EditText availableUpdateVersionEditText;

  @NonNull
  public final Spinner updateConfirmationResponseSpinner;

  /**
   * Private, so only bind creates instances, and only after all four lookups have succeeded.
   */
  private FirmwareUpdateSimulationSetupBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox simulatePumpExchangeErrorCheckBox,
      @NonNull CheckBox simulateBridarexExchangeErrorCheckBox,
      @NonNull EditText availableUpdateVersionEditText,
      @NonNull Spinner updateConfirmationResponseSpinner) {
    this.rootView = rootView;
    this.simulatePumpExchangeErrorCheckBox = simulatePumpExchangeErrorCheckBox;
    this.simulateBridarexExchangeErrorCheckBox = simulateBridarexExchangeErrorCheckBox;
    this.availableUpdateVersionEditText = availableUpdateVersionEditText;
    this.updateConfirmationResponseSpinner = updateConfirmationResponseSpinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpdateSimulationSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root's layout_ attributes and attaches
    // the view nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpdateSimulationSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the layout's own root, which
    // bind needs; with true it would return the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_firmware_update_simulation_setup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    // If bind throws, a view already added to the parent stays attached.
    return bind(root);
  }

  @NonNull
  public static FirmwareUpdateSimulationSetupBinding bind(@NonNull View rootView) {
    int id;
    // A missing control breaks out of this block with id still set to that control's id, so the
    // throw below reports it.
    missingId: {
      id = R.id.checkbox_simulate_pump_exchange_error;
      // A view of another type under this id makes the cast throw ClassCastException instead of
      // being reported as missing.
      CheckBox simulatePumpExchangeErrorCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (simulatePumpExchangeErrorCheckBox == null) {
        break missingId;
      }

      id = R.id.checkbox_simulate_bridarex_exchange_error;
      CheckBox simulateBridarexExchangeErrorCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (simulateBridarexExchangeErrorCheckBox == null) {
        break missingId;
      }

      id = R.id.edit_text_available_update_version;
      EditText availableUpdateVersionEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (availableUpdateVersionEditText == null) {
        break missingId;
      }

      id = R.id.spinner_update_confirmation_respose;
      Spinner updateConfirmationResponseSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (updateConfirmationResponseSpinner == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new FirmwareUpdateSimulationSetupBinding((LinearLayout) rootView,
          simulatePumpExchangeErrorCheckBox, simulateBridarexExchangeErrorCheckBox,
          availableUpdateVersionEditText, updateConfirmationResponseSpinner);
    }
    // For example, if only the spinner is absent, id holds the spinner's id and the message ends
    // with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
