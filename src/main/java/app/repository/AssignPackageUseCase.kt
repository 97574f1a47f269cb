/*
 * Assigns a software package to the paired pump over HTTP as one Rx chain. assignPackageToPump
 * first reads a stored base URL, then takes the pump serial number from pump info, then GETs the
 * device eligibility record and fails if the requested version equals the reported current
 * version, and only after that POSTs the serial number and package id. Both HTTP calls use
 * blocking OkHttp execute inside fromCallable, so the whole chain is subscribed on the IO
 * scheduler and delivers its result on the Android main thread. A non-200 status becomes an
 * IOException, while a missing URL or pairing becomes an IllegalStateException.
 */
package app.repository

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.data.repository.KeyedRepository
import schedulers.SchedulerFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import config.ConfigHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.slf4j.LoggerFactory

class AssignPackageUseCase(
    private val pumpConnectionManager: ConfigHolder,
    private val keyValueRepository: KeyedRepository
) {
    /**
     * One client and one Gson instance serve both requests; Gson both parses the GET reply and
     * serializes the POST body.
     */
    private val httpClient = OkHttpClient()
    private val gson = Gson()

    /**
     * Shape of the eligibility reply; of all its fields only
     * metadata.currentSoftwarePackageVersion is read, in checkNotInstalled.
     */
    data class GetResponse(
        @SerializedName("package_id") val package_id: String,
        @SerializedName("package_name") val package_name: String,
        @SerializedName("metadata") val metadata: Metadata
    )

    data class Metadata(
        @SerializedName("softwarePackageVersion") val softwarePackageVersion: String,
        @SerializedName("softwareLabelVersion") val softwareLabelVersion: String,
        @SerializedName("productModelNumber") val productModelNumber: String,
        @SerializedName("currentSoftwarePackageVersion") val currentSoftwarePackageVersion: String,
        @SerializedName("currentSoftwareLabelVersion") val currentSoftwareLabelVersion: String,
        @SerializedName("critical") val critical: Boolean,
        @SerializedName("preReqsRequired") val preReqsRequired: Boolean
    )

    /**
     * Serialized by Gson under the SerializedName keys, e.g. Body("123", "p1") becomes
     * {"serialNumber":"123","packageId":"p1"}.
     */
    data class Body(
        @SerializedName("serialNumber")
        val serialNumber: String,
        @SerializedName("packageId")
        val packageId: String
    )

    /**
     * Only exactly 200 passes, so 201 or 204 also fail. A failing response is closed here because
     * no later step will receive it. The message gains the code, e.g. "... (error code 404)".
     */
    private fun checkResponseCode(
        response: Response,
        errorMessage: String
    ): Single<Response> {
        return when {
            response.code == 200 -> {
                Single.just(response)
            }
            else -> {
                response.close()
                Single.error(IOException("$errorMessage (error code ${response.code})"))
            }
        }
    }

    private fun executeEligibilityRequest(serialNumber: String, baseBridarexUrl: String): Response {
        val request = buildEligibilityRequest(serialNumber, baseBridarexUrl)
        // execute() blocks the calling thread and throws IOException on network failure, which
        // fromCallable turns into an error signal.
        return httpClient.newCall(request).execute()
    }

    private fun executeAssignRequest(packageId: String, serialNumber: String, baseBridarexUrl: String): Response {
        val request = buildApplyPackageRequest(packageId, serialNumber, baseBridarexUrl)
        return httpClient.newCall(request).execute()
    }

    private fun buildEligibilityRequest(serialNumber: String, baseBridarexUrl: String): Request {
        // The serial number is inserted as the last path segment without encoding.
        val url = "$baseBridarexUrl/dev-tools/device-eligibility/$serialNumber"
        logger.info("Executing get request to: $url, serialNumber: $serialNumber")
        return Request.Builder()
            .url(url)
            .addHeader("x-mdt-api-key", "YOUR_API_KEY")
            .get()
            .build()
    }

    private fun buildApplyPackageRequest(packageId: String, serialNumber: String, baseBridarexUrl: String): Request {
        val url = "$baseBridarexUrl/dev-tools/apply-package"
        logger.info("Executing post request to: $url, serialNumber: $serialNumber, packageId: $packageId")

        val requestBody = Body(serialNumber, packageId)
        val requestBodyJson = gson.toJson(requestBody).toRequestBody("application/json".toMediaTypeOrNull())

        return Request.Builder()
            .url(url)
            .addHeader("x-mdt-api-key", "YOUR_API_KEY")
            .post(requestBodyJson)
            .build()
    }

    // Fails when the selected version is already the one installed on the pump.
    private fun checkNotInstalled(
        baseBridarexUrl: String,
        serialNumber: String,
        packageVersion: String
    ): Completable {
        // fromCallable defers the request, so nothing is sent until the chain built in
        // assignPackageToPump is subscribed.
        return Single.fromCallable { executeEligibilityRequest(serialNumber, baseBridarexUrl) }
            .flatMap { response -> checkResponseCode(response, "Request of the currently installed package failed")}
            .flatMapCompletable { response ->
                val responseBody = response.body
                // string() reads the whole body into memory and can be called only once per
                // response.
                val jsonStr: String? = responseBody?.string()
                val packageResponse: GetResponse = gson.fromJson(jsonStr, GetResponse::class.java)

                logger.info("Check response body: $packageResponse")

                // Exact string equality, so "1.2" and "1.2.0" count as different and the check
                // passes.
                if (packageVersion == packageResponse.metadata.currentSoftwarePackageVersion) {
                    Completable.error(IllegalStateException("Selected package is the currently installed one. Please select another package."))
                } else {
                    Completable.complete()
                }
            }
    }

    private fun assignPackageWithResponse(
        baseBridarexUrl: String,
        serialNumber: String,
        packageId: String
    ): Completable {
        // After a 200 the body is not read; doOnSuccess closes it to release the connection and
        // ignoreElement reduces the result to completion.
        return Single.fromCallable { executeAssignRequest(packageId, serialNumber, baseBridarexUrl) }
            .flatMap { checkResponseCode(it, "Request for assigning a new package failed") }
            .doOnSuccess { it.close() }
            .ignoreElement()
    }

    private fun getPumpSerialNumber(): Single<String> {
        // Only the first pumpInfo emission is considered; if it is an empty Optional, filter drops
        // it and the not-paired error is raised, even if pairing happens later.
        return pumpConnectionManager.pumpInfo().firstElement()
            .filter { it.isPresent }
            .map { pumpInfo -> pumpInfo.get().deviceInfo.serialNumber }
            .switchIfEmpty(Single.error(IllegalStateException("Application is not paired to the pump. Please pair the pump to assign a package.")))
    }

    private fun getBaseBridarexUrl(): Single<String> {
        // An absent stored URL yields an empty result, which switchIfEmpty turns into the sign-in
        // error.
        return keyValueRepository.get("KEY_BASE_BRIDAREX_FOTA_URL", String::class.java)
            .switchIfEmpty(Single.error(IllegalStateException("Bridarex URL is not available. Please sign-in to SyvaDor first.")))
    }

    fun assignPackageToPump(packageId: String, packageVersion: String): Completable {
        // The steps run in order: URL, then serial number, then the version check; andThen
        // subscribes the POST only after the check completes, and an error at any step skips all
        // later ones.
        return getBaseBridarexUrl()
            .flatMapCompletable { baseBridarexUrl ->
                getPumpSerialNumber()
                    .flatMapCompletable { pumpSerialNumber ->
                        checkNotInstalled(baseBridarexUrl, pumpSerialNumber, packageVersion)
                            .andThen(
                                assignPackageWithResponse(
                                    baseBridarexUrl,
                                    pumpSerialNumber,
                                    packageId
                                )
                            )
                    }
            }
            .subscribeOn(SchedulerFactory.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { logger.info("Package id setup successfully.") }
            .doOnError { error -> logger.error("Package id setup error happened: ${error.message}") }
    }

    companion object {
        /**
         * Logs appear under this fixed name rather than the class name.
         */
        private val logger = LoggerFactory.getLogger("AssignPackageToPumpUseCase")
    }
}
