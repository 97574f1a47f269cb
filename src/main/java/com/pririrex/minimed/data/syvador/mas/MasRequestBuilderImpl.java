/*
 * Turns each request kind into a Single that emits a ready MASRequest, pairing an endpoint from
 * one of two endpoint builders with an optional body from MasRequestBodyBuilder. Secured kinds
 * start from checkDeviceSecurity and only go on when the screen-lock monitor reports a secure
 * lock. Public kinds map the endpoint straight into a request flagged setPublic. Most kinds add
 * the mdt-info header, whose text is built once from the static EnvironmentInfoProvider and cached
 * in a static field shared by all instances. The push registration and deregistration calls build
 * their JSON body here rather than in MasRequestBodyBuilder.
 */
package com.pririrex.minimed.data.syvador.mas;

import android.net.Uri;

import com.ca.mas.foundation.MASRequest;
import com.ca.mas.foundation.MASRequestBody;
import com.ca.mas.foundation.MASResponseBody;
import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilder;
import com.pririrex.minimed.data.syvador.api.PublicApiEndpointBuilder;
import com.pririrex.minimed.data.syvador.exception.SyvaDorDeviceSecurityException;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;

import app.analytics3.AppAnalyticsData;
import app.platform.EnvironmentInfoProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Objects;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import diagnostics.DiagnosticLogData;

/**
 * Builds MASRequest objects for SyvaDor endpoints. Requests from syvaDorEndpointBuilder pass the
 * screen-lock check first, except the push-notification ones. Requests from
 * publicApiEndpointBuilder are marked public and skip the check.
 */
public class MasRequestBuilderImpl implements MasRequestBuilder {

	private static final Logger LOGGER = LoggerFactory.getLogger("MasRequestBuilderImpl");

	/**
	 * Fixed values for the appId and os slots of MDT_INFO_HEADER_PATTERN.
	 */
	static final String appID = "CONNECT";
	static final String osName = "Android";
	static final String tag = "";

	/**
	 * Cached header text shared by every instance; an empty value means it has not been built yet,
	 * so getMdtInfoHeader builds it on first use.
	 */
	static String mdtInfoHeader = "";
	/**
	 * Seven %s slots, filled in this order by resetMdtInfoHeaderInfo: appId, region, appVer, os,
	 * osVer, instance, tag.
	 */
	static final String MDT_INFO_HEADER_PATTERN = "appId=%s;region=%s;appVer=%s;os=%s;osVer=%s;instance=%s;tag=%s";
	private final String MDT_INFO_HEADER_NAME = "mdt-info";
	/**
	 * Static so the static header methods can read it; each constructor call overwrites it, so the
	 * provider from the most recently built instance is the one used.
	 */
	private static EnvironmentInfoProvider environmentInfoProvider;

	private final ScreenLockStateMonitor secureScreenLockEnabledStateProvider;

	private final SyvaDorEndpointBuilder syvaDorEndpointBuilder;
	private final MasRequestBodyBuilder bodyBuilder;
	/**
	 * Endpoints from here are sent with setPublic and skip the screen-lock check.
	 */
	private final PublicApiEndpointBuilder publicApiEndpointBuilder;

	public MasRequestBuilderImpl(SyvaDorEndpointBuilder syvaDorEndpointBuilder,
								 PublicApiEndpointBuilder publicApiEndpointBuilder,
								 MasRequestBodyBuilder bodyBuilder,
								 ScreenLockStateMonitor secureScreenLockEnabledStateProvider,
								 EnvironmentInfoProvider environmentInfoProvider) {
		this.syvaDorEndpointBuilder = syvaDorEndpointBuilder;
		this.publicApiEndpointBuilder = publicApiEndpointBuilder;
		this.bodyBuilder = bodyBuilder;
		this.secureScreenLockEnabledStateProvider = secureScreenLockEnabledStateProvider;
		// Must have run before the header is first built, since resetMdtInfoHeaderInfo reads this
		// static field.
		this.environmentInfoProvider = environmentInfoProvider;
	}

	// Secured requests are only built when the device has a secure screen lock.
	private Completable checkDeviceSecurity() {
		// Runs when a build method is called, not when its Single is subscribed, so the lock state
		// is sampled once per call; a false result gives a Completable that errors with
		// SyvaDorDeviceSecurityException.
		if (secureScreenLockEnabledStateProvider.updateScreenLockState()) {
			return Completable.complete();
		}

		return Completable.error(new SyvaDorDeviceSecurityException());
	}

	/**
	 * Later calls return the same cached text until resetMdtInfoHeaderInfo runs again, so provider
	 * values are read only at build or reset time.
	 */
	public static String getMdtInfoHeader() {
		if (Objects.equals(mdtInfoHeader, "")) {
			resetMdtInfoHeaderInfo();
		}
		return mdtInfoHeader;
	}

	/**
	 * Region is fixed to US and the instance slot to a constant. For example, app version 2.1 and
	 * OS version 13 give a header beginning
	 * appId=CONNECT;region=US;appVer=2.1;os=Android;osVer=13, followed by the instance and tag
	 * slots.
	 */
	public static void resetMdtInfoHeaderInfo() {
		mdtInfoHeader = String.format(MDT_INFO_HEADER_PATTERN,
				appID, "US", environmentInfoProvider.getAppVersion(),
				osName, environmentInfoProvider.getOsVersion(), "YOUR_GOOGLE_API_KEY", tag);
	}

	/**
	 * Both the endpoint Single and the body Single are created as soon as this method runs, though
	 * the endpoint Single is only subscribed after the check completes.
	 */
	@Override
	public Single<MASRequest> buildApplicationAnalyticsRequest(String userUniqueId,
															   String lastAccessToken,
															   AppAnalyticsData data) {
		// andThen fetches the endpoint only after the security check completes. If the check
		// fails, the Single errors with SyvaDorDeviceSecurityException and no request is built.
		// zipWith pairs the endpoint with the body, so a failure in either fails the result.
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getApplicationAnalyticsEndpoint())
				.zipWith(
						bodyBuilder.buildPostAnalyticsDataBody(userUniqueId, lastAccessToken, data),
						(endpoint, body) -> new MASRequest.MASRequestBuilder(endpoint)
								.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
								.post(body)
								.notifyOnCancel()
								.build());
	}

	/**
	 * Public GET with no mdt-info header; setPublic also makes MasRequestExecutorImpl log it
	 * without a user id.
	 */
	@Override
	public Single<MASRequest> buildCountriesMappingRequest() {
		return publicApiEndpointBuilder.getCountriesMappingEndpoint()
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.get()
						.notifyOnCancel()
						.setPublic()
						.build());
	}

	/**
	 * Public GET that still carries the mdt-info header; the user id and token go only to the
	 * endpoint builder, not into a body or header here.
	 */
	@Override
	public Single<MASRequest> buildDeviceConfigurationRequest(String userUniqueId, String lastAccessToken) {
		return publicApiEndpointBuilder.getDeviceConfigurationEndpoint(userUniqueId, lastAccessToken)
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
						.get()
						.setPublic()
						.notifyOnCancel()
						.build());
	}

	/**
	 * Same check-then-zip flow as the analytics request, with the body built from the diagnostic
	 * log data.
	 */
	@Override
	public Single<MASRequest> buildDiagnosticLogsRequest(String userUniqueId,
														 String lastAccessToken,
														 DiagnosticLogData logData) {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getDiagnosticLogsEndpoint())
				.zipWith(
						bodyBuilder.buildPostDiagnosticLogsBody(
								userUniqueId,
								lastAccessToken,
								logData
						),
						(endpoint, body) -> new MASRequest.MASRequestBuilder(endpoint)
								.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
								.post(body)
								.notifyOnCancel()
								.build());
	}

	/**
	 * Public GET with the mdt-info header and no screen-lock check.
	 */
	@Override
	public Single<MASRequest> buildDiscoveryRequest() {
		return publicApiEndpointBuilder.getDiscoveryEndpoint().map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
				.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
				.get()
				.setPublic()
				.notifyOnCancel()
				.build());
	}

	@Override
	public Single<MASRequest> buildEulaRequest() {
		return publicApiEndpointBuilder.getEulaEndpoint()
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.get()
						.setPublic()
						.notifyOnCancel()
						.build());
	}

	@Override
	public Single<MASRequest> buildLanguagesMappingRequest() {
		return publicApiEndpointBuilder.getLanguagesMappingEndpoint()
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.get()
						.notifyOnCancel()
						.setPublic()
						.build());
	}

	/**
	 * Secured GET with no body, so the endpoint is mapped directly instead of zipped with a body
	 * Single.
	 */
	@Override
	public Single<MASRequest> buildOneTimeCodeRequest() {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getOneTimeCodeEndpoint())
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
                        .notifyOnCancel()
						.get()
						.build());
	}

	/**
	 * The user id and code go only to the endpoint builder; post(null) sends the POST with no
	 * request body object.
	 */
	@Override
	public Single<MASRequest> buildPostDiagnosticCodeRequest(
			String userUniqueId,
			int diagnosticCode) {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getPostDiagnosticEndpoint(userUniqueId, diagnosticCode))
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
						.post(null)
						.notifyOnCancel()
						.build());
	}

	/**
	 * The result fails if the check, the endpoint Single or the periodic body Single fails.
	 */
	@Override
	public Single<MASRequest> buildPostPeriodicRequest(BleNgpPeriodic periodic) {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getPostPeriodicEndpoint())
				.zipWith(
						bodyBuilder.buildPostPeriodicBody(periodic),
						(endpoint, body) -> new MASRequest.MASRequestBuilder(endpoint)
								.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
								.post(body)
								.notifyOnCancel()
								.build());
	}

	/**
	 * The user id selects the endpoint and the snapshot alone feeds the body.
	 */
	@Override
	public Single<MASRequest> buildPostSecureSnapshotRequest(String userUniqueId,
			BleNgpSnapshot snapshot) {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getPostSecuredSnapshotEndpoint(userUniqueId))
				.zipWith(
						bodyBuilder.buildPostSecuredSnapshotBody(snapshot),
						(endpoint, body) -> new MASRequest.MASRequestBuilder(endpoint)
								.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
								.post(body)
								.notifyOnCancel()
								.build());
	}

	/**
	 * JSON POST with userId and pushToken that expects a JSON response; unlike the other
	 * syvaDorEndpointBuilder requests it skips the screen-lock check and sets neither the mdt-info
	 * header nor notifyOnCancel.
	 */
	@Override
	public Single<MASRequest> buildPushNotificationsDeregistrationRequest(String userUniqueId, String pushToken) {
		try {
			JSONObject deregistrationBody = new JSONObject();

			deregistrationBody.put("userId", userUniqueId);
			deregistrationBody.put("pushToken", pushToken);

			return syvaDorEndpointBuilder.getPdeDeregistrationEndpoint()
					.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
							.responseBody(MASResponseBody.jsonBody())
							.post(MASRequestBody.jsonBody(deregistrationBody))
							.build());
		} catch (Exception exception) {
			// Any exception from building the body reaches the caller as an error Single, never as
			// a throw from this method.
			return Single.error(exception);
		}
	}

	/**
	 * Same shape as deregistration: client uid and app version come from the static provider,
	 * deviceOS and applicationId are fixed, and the locale is passed through as given.
	 */
	@Override
	public Single<MASRequest> buildPushNotificationsRegistrationRequest(String userUniqueId, String pushToken, String currentLocale) {
		try {
			JSONObject registrationBody = new JSONObject();
			registrationBody.put("userId", userUniqueId);
			registrationBody.put("pushToken", pushToken);
			registrationBody.put("clientUID", environmentInfoProvider.getClientUid());
			registrationBody.put("deviceOS", "android");
			registrationBody.put("applicationId", "pump");
			registrationBody.put("applicationVersion", environmentInfoProvider.getAppVersion());
			registrationBody.put("locale", currentLocale);

			return syvaDorEndpointBuilder.getPdeRegistrationEndpoint()
					.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
							.responseBody(MASResponseBody.jsonBody())
							.post(MASRequestBody.jsonBody(registrationBody))
							.build());
		} catch (Exception exception) {
			return Single.error(exception);
		}
	}

	/**
	 * The user id picks the endpoint and the last access token is the only input to the body.
	 */
	@Override
	public Single<MASRequest> buildSecureSnapshotControlMetadataRequest(String userUniqueId,
																		String lastAccessToken) {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getSecureSnapshotControlMetadataEndpoint(userUniqueId))
				.zipWith(
						bodyBuilder.buildPostSecureSnapshotControlMetadataBody(lastAccessToken),
						(endpoint, body) ->new MASRequest.MASRequestBuilder(endpoint)
								.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
								.post(body)
								.notifyOnCancel()
								.build());
	}

	/**
	 * The endpoint depends on both the user id and repoId; the body comes from the snapshot.
	 */
	@Override
	public Single<MASRequest> buildSecureSnapshotControlReposRequest(
			String userUniqueId, BleNgpSnapshot snapshot, String repoId) {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getSecureSnapshotControlReposRequestEndpoint(userUniqueId, repoId))
				.zipWith(
						bodyBuilder.buildPostSecureSnapshotControlReposBody(snapshot),
						(endpoint, body) -> new MASRequest.MASRequestBuilder(endpoint)
								.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
								.post(body)
						.notifyOnCancel()
						.build());
	}

	/**
	 * Public GET with the mdt-info header; the country only shapes the endpoint.
	 */
	@Override
	public Single<MASRequest> buildSsoConfigurationRequest(String country) {
		return publicApiEndpointBuilder.getSsoConfigurationEndpoint(country)
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
						.get()
						.setPublic()
						.notifyOnCancel()
						.build());
	}

	@Override
	public Single<MASRequest> buildUserConsentConfigurationRequest(String country) {
		return publicApiEndpointBuilder.getUserConsentConfigurationEndpoint(country)
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
						.get()
						.setPublic()
						.notifyOnCancel()
						.build());
	}

	/**
	 * Secured GET with the mdt-info header and no body.
	 */
	@Override
	public Single<MASRequest> buildUserConsentsStatusRequest() {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getUserConsentsEndpoint())
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
						.get()
						.notifyOnCancel()
						.build());
	}

	@Override
	public Single<MASRequest> buildUserCurrentConsentResultsRequest() {
		return checkDeviceSecurity()
				.andThen(syvaDorEndpointBuilder.getUserCurrentConsentResultsEndpoint())
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
						.header(MDT_INFO_HEADER_NAME, getMdtInfoHeader())
						.get()
						.notifyOnCancel()
						.build());
	}

	/**
	 * Public GET without the mdt-info header; the country only shapes the endpoint.
	 */
	@Override
	public Single<MASRequest> buildUserInstructionsRequest(String country) {
		return publicApiEndpointBuilder.getUserInstructionEndpoint(country)
				.map(endpoint -> new MASRequest.MASRequestBuilder(endpoint)
				.get()
				.setPublic()
				.notifyOnCancel()
				.build());
	}

}
