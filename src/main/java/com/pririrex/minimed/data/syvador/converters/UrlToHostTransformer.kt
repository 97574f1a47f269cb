package com.pririrex.minimed.data.syvador.converters

import android.net.Uri

import java.util.function.Function

open class UrlToHostTransformer : Function<String, String> {

    override fun apply(url: String): String {
        val uri = Uri.parse(url)

        // Uri.port is -1 when the URL has no port. For example, host h with port 8080 gives
        // "h:8080".
        return if (uri.port == -1) {
            uri.host ?: throw IllegalArgumentException("Invalid host in url - '$url'.")
        } else {
            "${uri.host}:${uri.port}"
        }
    }
}
