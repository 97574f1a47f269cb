/*
 * Contract for sending a prepared MASRequest and receiving its response asynchronously.
 */
package com.pririrex.minimed.data.syvador.mas;

import com.ca.mas.foundation.MASRequest;
import com.ca.mas.foundation.MASResponse;

import io.reactivex.Single;

public interface MasRequestExecutor {
  Single<MASResponse> execute(MASRequest request);
}
