/*
 * Turns the metadata archive URI into a public GET request that notifies on cancel.
 */
package app.syvador

import com.ca.mas.foundation.MASRequest
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder
import io.reactivex.Single

class MasRequestFactory(
    private val publicApiEndpointBuilder: MetadataEndpointBuilder,
    private val masRequestBodyBuilder: MasRequestBodyBuilder,
) {
    /**
     * The request is built only after the URI Single succeeds; an error loading the URI passes
     * through unchanged and no request is made.
     */
    fun buildRequest(): Single<MASRequest> = publicApiEndpointBuilder.buildMetadataUri().map<MASRequest> { uri ->
        MASRequest.MASRequestBuilder(uri)
            .get()
            .setPublic()
            .notifyOnCancel()
            .build()
    }
}
