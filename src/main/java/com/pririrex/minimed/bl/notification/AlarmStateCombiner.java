package com.pririrex.minimed.bl.notification;

import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.data.repository.RepositoryEvent;

import kj.l_2;

public final class AlarmStateCombiner implements l_2 {
    @Override
    public final Object a(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        // The cast order must match the order of the combineLatest sources in
        // AlarmAlertManager.start(). Reordering either side mislabels fields or throws
        // ClassCastException. A null Boolean throws NullPointerException on unboxing.
        return new AlarmAlertManager.AlarmSnapshot((RepositoryEvent<Annunciation>) obj1,
                (PumpDataState) obj2,
                (PumpConnectionState) obj3,
                (Boolean) obj4,
                (Boolean) obj5,
                (Boolean) obj6,
                (Boolean) obj7);
    }
}
