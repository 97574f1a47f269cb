/*
 * Fetches the list of available packages from a remote service as an RxJava Single. getPackages
 * first reads the base URL from the keyed repository, failing with IllegalStateException when none
 * is stored. It then issues a blocking OkHttp GET, turns a 200 reply into PackageDescription
 * objects via Gson, and turns any other status into an IOException. Nothing runs until the Single
 * is subscribed.
 */
package app.repository

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.pririrex.minimed.data.repository.KeyedRepository
import io.reactivex.Single
import java.io.IOException
import java.net.HttpURLConnection
import java.util.stream.Collectors
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.slf4j.LoggerFactory
import packageinfo.PackageDescription

class AvailablePackagesFetcher(private val keyValueRepository: KeyedRepository) {
    private fun buildPackagesRequest(baseBridarexUrl: String): Request {
        return Request.Builder()
            .url("${baseBridarexUrl}/dev-tools/available-packages")
            .addHeader("x-mdt-api-key", "YOUR_API_KEY")
            .get()
            .build()
    }

    private fun getBridarexBaseUrl(): Single<String> {
        return keyValueRepository.get("KEY_BASE_BRIDAREX_FOTA_URL", String::class.java)
            .switchIfEmpty(Single.error(IllegalStateException("Bridarex URL is not available. Please sign-in to SyvaDor first.")))
    }

    private fun fetchPackagesFromUrl(baseBridarexUrl: String): Single<List<PackageDescription>> {
        // fromCallable defers the blocking call until subscription and turns a thrown IOException
        // into an error signal, which doOnError logs before it reaches the subscriber.
        return Single.fromCallable { executeRequest(baseBridarexUrl) }
            .doOnSuccess { response -> logger.debug("Received response from Bridarex, status: ${response.code}.") }
            .doOnError { e -> logger.warn("Request to Bridarex failed: ${e.message}.")}
            .flatMap { response ->
                if (response.code == HttpURLConnection.HTTP_OK) {
                    Single.just(parsePackages(response))
                } else {
                    // Closing the response releases the connection for a non-200 reply, whose body
                    // is never read.
                    response.close()
                    Single.error(IOException("Failed to get packages list (error code ${response.code})"))
                }
            }
    }

    private fun executeRequest(baseBridarexUrl: String): Response {
        logger.debug("Requesting package list from Bridarex.")
        // A new OkHttpClient is built for every request, so no connection pool or settings carry
        // over between calls.
        return OkHttpClient().newCall(buildPackagesRequest(baseBridarexUrl))
            .execute()
    }

    private fun parsePackages(response: Response): MutableList<PackageDescription> {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PackageInfo objects instead of untyped maps; string() reads the whole body and closes
        // it.
        val jsonResponseType = object : TypeToken<ArrayList<PackageInfo>>() {}.type
        return Gson().fromJson<List<PackageInfo>>(response.body?.string(), jsonResponseType)
            .stream()
            .map { packageInfo -> PackageDescription(packageInfo.name, packageInfo.id, packageInfo.name) }
            .collect(Collectors.toList())
    }

    fun getPackages(): Single<List<PackageDescription>> {
        return getBridarexBaseUrl().flatMap { baseBridarexUrl ->
            fetchPackagesFromUrl(baseBridarexUrl)
        }
    }

    data class PackageInfo(@SerializedName("id") val id: String, @SerializedName("name") val name: String)

    companion object {
        private val logger = LoggerFactory.getLogger("AssignPackageToPumpUseCase")
    }
}
