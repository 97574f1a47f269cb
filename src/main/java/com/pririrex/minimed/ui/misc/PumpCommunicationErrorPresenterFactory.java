/*
 * Builds a PumpCommunicationErrorPresenter from a Context, a DiagnosticLogsController and a
 * CommunicationStatusProvider through one static method.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;

import app.firmwareupdate.DiagnosticLogsController;

import dagger.internal.Factory;

public abstract class PumpCommunicationErrorPresenterFactory implements Factory<PumpCommunicationErrorPresenter>  {

    public static PumpCommunicationErrorPresenter create(Context context, DiagnosticLogsController communicationManager, CommunicationStatusProvider statusProvider) {
        return new PumpCommunicationErrorPresenter(context, communicationManager, statusProvider);
    }
}
