/*
 * Declares a single reactive stream of pump communication status updates.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;

import io.reactivex.Flowable;

public interface CommunicationStatusProvider {

    Flowable<CommunicationStatus> observeCommunicationStatus();
}
