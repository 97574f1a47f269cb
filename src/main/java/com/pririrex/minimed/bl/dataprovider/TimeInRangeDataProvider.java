/*
 * Declares access to time-in-range statistics, either as one Single result or as a Flowable.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface TimeInRangeDataProvider {

  Single<TimeInRangeStatistics> getTimeInRangeSingle();

  Flowable<TimeInRangeStatistics> getTimeInRangeStream();
}
