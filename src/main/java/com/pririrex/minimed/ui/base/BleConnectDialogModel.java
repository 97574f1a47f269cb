/*
 * Describes one queued dialog: its PopupType supplies the layout, title, button and message
 * resource ids, while the model carries the button actions, an optional diagnostic code and an
 * error message. Instances come from the two static factories, and the upload failure types format
 * the diagnostic code into their message.
 */
package com.pririrex.minimed.ui.base;

import android.content.Context;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode;
import com.pririrex.minimed.ui.util.ErrorMessage;

import java.util.Objects;

/**
 * Identity is the popup type plus the diagnostic code. Actions and error message are left out of
 * equals, hashCode and toString, so a fresh model from forType removes a queued one of the same
 * type.
 */
public final class BleConnectDialogModel {
    private final PopupType dialogType;
    private Runnable firstAction;
    private Runnable secondAction;
    private DiagnosticCode diagnosticCode;
    /**
     * Set only through forTypeWithErrorMessage or setErrorMessage.
     */
    private ErrorMessage errorMessage;

    private BleConnectDialogModel(PopupType dialogType) {
        this.dialogType = dialogType;
    }

    public static BleConnectDialogModel forType(PopupType dialogType) {
        return new BleConnectDialogModel(dialogType);
    }

    public static BleConnectDialogModel forTypeWithErrorMessage(PopupType dialogType, ErrorMessage errorMessage) {
        BleConnectDialogModel model = new BleConnectDialogModel(dialogType);
        model.setErrorMessage(errorMessage);
        return model;
    }

    /**
     * These two types take the diagnostic code as a format argument in getMessage; all others
     * ignore it.
     */
    private boolean isUploadFailure() {
        return dialogType.equals(PopupType.SYVADOR_UPLOAD_FAILED) ||
            dialogType.equals(PopupType.SERVER_UPLOAD_FAILED);
    }

    public int getLayoutId() {
        return dialogType.getCustomViewLayoutId();
    }

    public PopupType getDialogType() {
        return dialogType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BleConnectDialogModel that = (BleConnectDialogModel) obj;

        // Diagnostic codes are compared with ==, so two models match only when both hold the same
        // code reference or both hold null.
        return dialogType == that.dialogType && diagnosticCode == that.diagnosticCode;
    }

    public Runnable getFirstAction() {
        return firstAction;
    }

    public int getFirstButtonTextId() {
        return dialogType.getFirstButtonStringId();
    }

    public String getMessage(Context context) {
        if (isUploadFailure()) {
            // For example, a code with value 42 formats the message with "42", a null code formats
            // it with "UNKNOWN", and a message id of 0 returns null without formatting.
            String code = diagnosticCode != null ? String.valueOf(diagnosticCode.getValue()) : "UNKNOWN";
            return dialogType.getMessageStringId() != 0 ? context.getString(dialogType.getMessageStringId(), code) : null;

        }
        return dialogType.getMessageStringId() != 0 ? context.getString(dialogType.getMessageStringId()) : null;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal models land in the same bucket
        // of hash-based collections.
        return Objects.hash(dialogType, diagnosticCode);
    }

    public String getScreenId() {
        return dialogType.getScreenId();
    }

    public Runnable getSecondAction() {
        return secondAction;
    }

    public int getSecondButtonTextId() {
        return dialogType.getSecondButtonStringId();
    }

    public int getTitleId() {
        return dialogType.getTitleStringId();
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Changing the code after queuing changes equality, so set it before the model is queued or
     * removed.
     */
    public void setDiagnosticCode(DiagnosticCode diagnosticCode) {
        this.diagnosticCode = diagnosticCode;
    }

    public void setFirstAction(Runnable firstAction) {
        this.firstAction = firstAction;
    }

    public void setSecondAction(Runnable secondAction) {
        this.secondAction = secondAction;
    }

    @Override
    public String toString() {
        return "BleConnectDialogModel{" +
                "dialogType=" + dialogType +
                ", diagnosticCode=" + diagnosticCode +
                '}';
    }
}
