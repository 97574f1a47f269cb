/*
 * Declares access to the system status and the banner list, each either as one Single result or as
 * a Flowable stream.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.dataprovider.model.Banner;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface SystemStatusDataProvider {

  Single<SystemStatus> getSystemStatusSingle();

  Flowable<SystemStatus> getSystemStatusStream();

  Flowable<List<Banner>> getBannersStream();

  Single<List<Banner>> getBannersSingle();
}
