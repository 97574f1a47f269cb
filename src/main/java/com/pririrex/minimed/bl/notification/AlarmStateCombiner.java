package com.pririrex.minimed.bl.notification;

import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.data.repository.RepositoryEvent;

import io.reactivex.functions.Function7;

public final class AlarmStateCombiner implements Function7<RepositoryEvent<Annunciation>, PumpDataState, PumpConnectionState, Boolean, Boolean, Boolean, Boolean, AlarmAlertManager.AlarmSnapshot> {
    @Override
    public final AlarmAlertManager.AlarmSnapshot apply(RepositoryEvent<Annunciation> obj1, PumpDataState obj2, PumpConnectionState obj3, Boolean obj4, Boolean obj5, Boolean obj6, Boolean obj7) {
        // The argument order must match the order of the combineLatest sources in
        // AlarmAlertManager.start(). Reordering either side mislabels fields or throws
        // ClassCastException. A null Boolean throws NullPointerException on unboxing.
        return new AlarmAlertManager.AlarmSnapshot(obj1,
                obj2,
                obj3,
                obj4,
                obj5,
                obj6,
                obj7);
    }
}
