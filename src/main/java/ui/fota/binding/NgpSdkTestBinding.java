/*
 * Binds the twenty views of the activity_ngp_sdk_test layout under a ScrollView root: twelve
 * buttons, one progress bar and seven text views. inflate creates the view tree and passes its
 * root to bind. bind searches for each view by id in a fixed order. It returns a binding only when
 * all twenty are present; otherwise it throws an exception that names the first id it did not
 * find.
 */
package ui.fota.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririrex.diabetes.minimedmobile.us.R;

public final class NgpSdkTestBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelFirmwareUpdateButton;

  @NonNull
  public final Button checkUpdateEligibilityButton;

  @NonNull
  public final Button closeSecureSessionButton;

  @NonNull
  public final Button discardAssociationButton;

  @NonNull
  public final Button firmwareUpdateConfirmButton;

  @NonNull
  public final Button firmwareUpdateDiscardButton;

  @NonNull
  public final Button firmwareUpdateDownloadButton;

  @NonNull
  public final Button obtainNextCommandButton;

  @NonNull
  public final Button openSecureSessionButton;

  @NonNull
  public final Button reconnectPumpButton;

  @NonNull
  public final Button startCancelAssociationButton;

  @NonNull
  public final Button suspendResumeCommunicationButton;

  /**
   * The only ProgressBar in the binding; its cast accepts a ProgressBar or any subclass.
   */
  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView associationProgressValue;

  @NonNull
  public final TextView communicationStatusValue;

  @NonNull
  public final TextView connectionStateValue;

  @NonNull
  public final TextView firmwareUpdateStatus;

  @NonNull
  public final TextView mobileIdValue;

  @NonNull
  public final TextView pairedPumpInfoValue;

  @NonNull
  public final TextView secureSessionIdValue;

  /**
   * Private, so only bind creates instances, after checking that each of the twenty views exists.
   */
  private NgpSdkTestBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelFirmwareUpdateButton, @NonNull Button checkUpdateEligibilityButton,
      @NonNull Button closeSecureSessionButton, @NonNull Button discardAssociationButton,
      @NonNull Button firmwareUpdateConfirmButton, @NonNull Button firmwareUpdateDiscardButton,
      @NonNull Button firmwareUpdateDownloadButton, @NonNull Button obtainNextCommandButton,
      @NonNull Button openSecureSessionButton, @NonNull Button reconnectPumpButton,
      @NonNull Button startCancelAssociationButton,
      @NonNull Button suspendResumeCommunicationButton, @NonNull ProgressBar downloadProgressBar,
      @NonNull TextView associationProgressValue, @NonNull TextView communicationStatusValue,
      @NonNull TextView connectionStateValue, @NonNull TextView firmwareUpdateStatus,
      @NonNull TextView mobileIdValue, @NonNull TextView pairedPumpInfoValue,
      @NonNull TextView secureSessionIdValue) {
    this.rootView = rootView;
    this.cancelFirmwareUpdateButton = cancelFirmwareUpdateButton;
    this.checkUpdateEligibilityButton = checkUpdateEligibilityButton;
    this.closeSecureSessionButton = closeSecureSessionButton;
    this.discardAssociationButton = discardAssociationButton;
    this.firmwareUpdateConfirmButton = firmwareUpdateConfirmButton;
    this.firmwareUpdateDiscardButton = firmwareUpdateDiscardButton;
    this.firmwareUpdateDownloadButton = firmwareUpdateDownloadButton;
    this.obtainNextCommandButton = obtainNextCommandButton;
    this.openSecureSessionButton = openSecureSessionButton;
    this.reconnectPumpButton = reconnectPumpButton;
    this.startCancelAssociationButton = startCancelAssociationButton;
    this.suspendResumeCommunicationButton = suspendResumeCommunicationButton;
    this.downloadProgressBar = downloadProgressBar;
    this.associationProgressValue = associationProgressValue;
    this.communicationStatusValue = communicationStatusValue;
    this.connectionStateValue = connectionStateValue;
    this.firmwareUpdateStatus = firmwareUpdateStatus;
    this.mobileIdValue = mobileIdValue;
    this.pairedPumpInfoValue = pairedPumpInfoValue;
    this.secureSessionIdValue = secureSessionIdValue;
  }

  @NonNull
  public ScrollView getRoot() {
    // This is the same ScrollView passed to bind.
    return rootView;
  }

  @NonNull
  public static NgpSdkTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgpSdkTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument stays false even when attachToParent is true. With true, inflate would
    // return the parent instead of the layout root that bind expects, so attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_ngp_sdk_test, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    // If bind throws, a view already added to the parent stays attached.
    return bind(root);
  }

  @NonNull
  public static NgpSdkTestBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. When a lookup fails, id is left on that view, and
    // the code after the block turns it into a resource name.
    int id;
    // A failed check breaks out of this labelled block, so the return at its end is reached only
    // when all twenty lookups succeed.
    missingId: {
      id = R.id.button_cancel_firmware_update;
      // findChildViewById searches the whole subtree below the root. A view of another type under
      // this id makes the cast throw ClassCastException instead of being reported as missing.
      Button cancelFirmwareUpdateButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelFirmwareUpdateButton == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If both the eligibility button and the
      // mobile id text are absent, only the eligibility button's id appears in the error.
      id = R.id.button_check_update_eligibility;
      Button checkUpdateEligibilityButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateEligibilityButton == null) {
        break missingId;
      }

      id = R.id.button_close_secure_session;
      Button closeSecureSessionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeSecureSessionButton == null) {
        break missingId;
      }

      id = R.id.button_discard_association;
      Button discardAssociationButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discardAssociationButton == null) {
        break missingId;
      }

      id = R.id.button_firmware_update_confirm;
      Button firmwareUpdateConfirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateConfirmButton == null) {
        break missingId;
      }

      id = R.id.button_firmware_update_discard;
      Button firmwareUpdateDiscardButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateDiscardButton == null) {
        break missingId;
      }

      id = R.id.button_firmware_update_download;
      Button firmwareUpdateDownloadButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateDownloadButton == null) {
        break missingId;
      }

      id = R.id.button_obtain_next_command;
      Button obtainNextCommandButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (obtainNextCommandButton == null) {
        break missingId;
      }

      id = R.id.button_open_secure_session;
      Button openSecureSessionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openSecureSessionButton == null) {
        break missingId;
      }

      id = R.id.button_reconnect_pump;
      Button reconnectPumpButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reconnectPumpButton == null) {
        break missingId;
      }

      id = R.id.button_start_cancel_association;
      Button startCancelAssociationButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startCancelAssociationButton == null) {
        break missingId;
      }

      id = R.id.button_suspend_resume_communication;
      Button suspendResumeCommunicationButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suspendResumeCommunicationButton == null) {
        break missingId;
      }

      // After the twelve buttons, this is the only lookup that must produce a ProgressBar.
      id = R.id.progress_bar_download_progress;
      ProgressBar downloadProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      // The remaining seven lookups are cast to TextView, so the layout may use any TextView
      // subclass under these ids.
      id = R.id.text_view_association_progress_value;
      TextView associationProgressValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (associationProgressValue == null) {
        break missingId;
      }

      id = R.id.text_view_communication_status_value;
      TextView communicationStatusValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (communicationStatusValue == null) {
        break missingId;
      }

      id = R.id.text_view_connection_state_value;
      TextView connectionStateValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (connectionStateValue == null) {
        break missingId;
      }

      id = R.id.text_view_firmware_update_status;
      TextView firmwareUpdateStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateStatus == null) {
        break missingId;
      }

      id = R.id.text_view_mobile_id_value;
      TextView mobileIdValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mobileIdValue == null) {
        break missingId;
      }

      id = R.id.text_view_paired_pump_info_value;
      TextView pairedPumpInfoValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pairedPumpInfoValue == null) {
        break missingId;
      }

      // This is the last lookup; passing this check means all twenty views were found.
      id = R.id.text_view_secure_session_id_value;
      TextView secureSessionIdValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secureSessionIdValue == null) {
        break missingId;
      }

      // The root is cast to ScrollView. A root of another type throws ClassCastException here,
      // after every child was found.
      return new NgpSdkTestBinding((ScrollView) rootView, cancelFirmwareUpdateButton,
          checkUpdateEligibilityButton, closeSecureSessionButton, discardAssociationButton,
          firmwareUpdateConfirmButton, firmwareUpdateDiscardButton, firmwareUpdateDownloadButton,
          obtainNextCommandButton, openSecureSessionButton, reconnectPumpButton,
          startCancelAssociationButton, suspendResumeCommunicationButton, downloadProgressBar,
          associationProgressValue, communicationStatusValue, connectionStateValue,
          firmwareUpdateStatus, mobileIdValue, pairedPumpInfoValue, secureSessionIdValue);
    }
    // This line is reached only through a break. A missing reconnect button, for instance, leaves
    // id at button_reconnect_pump, which getResourceName returns in
    // package:id/button_reconnect_pump form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ensures the constructor never receives a null view, so the @NonNull fields
    // hold for every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
