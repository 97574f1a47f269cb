/*
 * Sends MASRequest objects through MAS.invoke and exposes each call as a Single. Each execute call
 * logs the method and URL right away, then defers the real invocation to subscription on the io
 * scheduler. The MAS callback is bridged into the Single emitter.
 */
package com.pririrex.minimed.data.syvador.mas;

import com.ca.mas.foundation.MAS;
import com.ca.mas.foundation.MASCallback;
import com.ca.mas.foundation.MASRequest;
import com.ca.mas.foundation.MASResponse;
import com.ca.mas.foundation.MASUser;
import com.ca.mas.identity.ScimIdentifiable;
import com.pririrex.minimed.data.syvador.converters.SyvaDorExceptionTransformer;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs MAS requests as Singles and passes failures through SyvaDorExceptionTransformer.
 */
public final class MasRequestExecutorImpl implements MasRequestExecutor {

  private static final Logger LOGGER = LoggerFactory.getLogger("MasRequestExecutor");

  private final SyvaDorExceptionTransformer exceptionTransformer = new SyvaDorExceptionTransformer();

  MasRequestExecutorImpl() {
  }

  private void logRequest(MASRequest request) {
    // Public requests are logged without a user; other requests show the current MAS user id, or
    // the text null when there is no current user.
    if (request.isPublic()) {
      LOGGER.debug("Sending public {} request to '{}'.", request.getMethod(), request.getURL());
    } else {
      ScimIdentifiable user = MASUser.getCurrentUser();
      LOGGER.debug("[{}] Sending {} request to '{}'.",
          user != null ? user.getId() : "null",
          request.getMethod(), request.getURL());
    }
  }

  static Logger getLogger() {
    return LOGGER;
  }

  @Override
  public Single<MASResponse> execute(MASRequest request) {
    logRequest(request);

    // Nothing is sent until subscription, and each subscription calls MAS.invoke again; any error
    // is replaced by the Single that the transformer returns for it.
    return Single
        .<MASResponse>create(emitter -> MAS.invoke(request,
            new MASCallback<MASResponse<Object>>() {
              @Override
              public void onSuccess(MASResponse<Object> response) {
                if (!emitter.isDisposed()) {
                  emitter.onSuccess(response);
                } else {
                  getLogger().debug("Can't deliver response to subscriber.");
                }
              }

              @Override
              public void onError(Throwable throwable) {
                // The isDisposed check drops results that arrive after the subscriber has gone; an
                // error emitted at that point would otherwise go to RxJava's global error handler.
                if (!emitter.isDisposed()) {
                  emitter.onError(throwable);
                } else {
                  getLogger().debug("Can't deliver error to subscriber.", throwable);
                }
              }
            }))
        .subscribeOn(Schedulers.io())
        .onErrorResumeNext(exceptionTransformer);

  }

}
