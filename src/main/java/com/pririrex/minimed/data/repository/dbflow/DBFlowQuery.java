package com.pririrex.minimed.data.repository.dbflow;

import com.pririrex.minimed.data.repository.SeriesRepository;

import io.reactivex.Flowable;

/**
 * A query for {@link BaseDBFlowSeriesRepository}.
 *
 * @param <T> The entity type.
 */
public abstract class DBFlowQuery<T extends SeriesRepository.Identifiable>
        extends SeriesRepository.Query<T> {
    /**
     * Redeclared public so that the repository can call apply(), which Query keeps protected.
     */
    @Override
    public abstract Flowable<T> apply();
}
