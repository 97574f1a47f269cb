/*
 * Turns repository events for CommunicationStatus into a stream of status values. Deletions are
 * dropped, and every other event yields the value it carries.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.Flowable;

public class CommunicationStatusProviderImpl implements CommunicationStatusProvider {

    private final TypedRepository repository;

    CommunicationStatusProviderImpl(TypedRepository repository) {
        this.repository = repository;
    }

    @Override
    public Flowable<CommunicationStatus> observeCommunicationStatus() {

        // Deletions are filtered out rather than mapped to a value. Removing the record therefore
        // emits nothing, and subscribers keep the last status they received.
        return repository.listen(CommunicationStatus.class)
                .filter(it -> it.eventType != RepositoryEvent.EventType.DELETED)
                .map(CommunicationStatusProviderImpl::extractStatus);
    }

    private static CommunicationStatus extractStatus(RepositoryEvent<CommunicationStatus> it) throws Exception {
        return it.value;
    }
}
