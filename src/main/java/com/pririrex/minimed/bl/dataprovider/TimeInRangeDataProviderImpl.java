/*
 * Produces time-in-range statistics. When the repository's getSolvaVo passes the TimeInRange
 * applicability check, the pump's in-range, above and below percentages are paired with the local
 * provider's average sensor glucose, and kept only if the not-enough-data flag is 0 and they sum
 * to 100, otherwise EMPTY; in the other case the local provider's statistics pass through
 * unchanged.
 */
package com.pririrex.minimed.bl.dataprovider;

import androidx.core.util.Pair;

import com.pririrex.minimed.bl.dataprovider.model.TimeInRange;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;

import io.reactivex.Flowable;
import io.reactivex.Single;

import app.platform.Optional2;

import org.slf4j.Logger;

public class TimeInRangeDataProviderImpl implements TimeInRangeDataProvider {

  private static final Logger LOG = org.slf4j.LoggerFactory.getLogger("TimeInRangeDataProviderImpl");
  private final PumpDataSource repository;
  private final LocalTimeInRangeDataProvider bloodGlucoseProvider;

  TimeInRangeDataProviderImpl(PumpDataSource repository, LocalTimeInRangeDataProvider
      timeInRangeProvider) {
    this.repository = repository;
    this.bloodGlucoseProvider = timeInRangeProvider;
  }

  @Override
  public Single<TimeInRangeStatistics> getTimeInRangeSingle() {
    // The check runs once when the method is called, not per emission, so the branch is fixed for
    // the returned Single.
    if (TimeInRange.Companion.isApplicableForSolvaVo(repository.getSolvaVo())) {
      // An absent or empty fetch becomes TimeInRange.EMPTY so toSingle always gets a value;
      // zipWith then waits for the local Single and fails if either source fails.
      return repository.fetchTimeInRange()
        .filter(Optional2::isPresent)
        .map(Optional2::get)
        .defaultIfEmpty(TimeInRange.EMPTY)
        .toSingle()
        .zipWith(bloodGlucoseProvider.getTimeInRangeSingle(), this::buildStatistics);
    } else {
      return bloodGlucoseProvider.getTimeInRangeSingle();
    }
  }

  @Override
  public Flowable<TimeInRangeStatistics> getTimeInRangeStream() {
    if (TimeInRange.Companion.isApplicableForSolvaVo(repository.getSolvaVo())) {
      // combineLatest emits nothing until both streams have a value, then re-pairs on each new
      // value from either; absent repository values are dropped, keeping the last present one
      // paired.
      return Flowable.combineLatest(repository.timeInRange()
          .filter(Optional2::isPresent)
          .map(Optional2::get),
        bloodGlucoseProvider.getTimeInRangeStream(), Pair::new)
        .map(this::combineStatistics);
    } else {
      return bloodGlucoseProvider.getTimeInRangeStream();
    }
  }

  private boolean isInvalidSum(TimeInRange t) {
    // E.g. 70, 20 and 10 sum to 100 and pass; 70, 20 and 9 sum to 99 and are invalid.
    return (t.getAbove() + t.getBelow() + t.getInRange()) != 100;
  }

  private TimeInRangeStatistics buildStatistics(TimeInRange timeInRange,
                                                      TimeInRangeStatistics bloodGlucoseReading)
                    throws Exception {
    if (timeInRange.getNotEnoughDataFlag() == 0 && !isInvalidSum(timeInRange)) {
      return new TimeInRangeStatistics(
        timeInRange.getInRange(),
        timeInRange.getAbove(),
        timeInRange.getBelow(),
        bloodGlucoseReading.getAverageSgValue());
    } else {
      return TimeInRangeStatistics.EMPTY;
    }
  }

  private TimeInRangeStatistics combineStatistics(Pair<TimeInRange, TimeInRangeStatistics> pair)
                    throws Exception {
    if (pair.first != null && pair.second != null) {
      if (pair.first.getNotEnoughDataFlag() == 0 && !isInvalidSum(pair.first)) {
        return new TimeInRangeStatistics(
          pair.first.getInRange(),
          pair.first.getAbove(),
          pair.first.getBelow(),
          pair.second.getAverageSgValue());
      }
    }
    return TimeInRangeStatistics.EMPTY;
  }

}
