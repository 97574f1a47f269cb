package app.request;

/**
 * Keys of the per-request retry map. HTTP codes other than these four get no fail type.
 */
public enum RequestFailType {
    // The backend host could not be resolved.
    UNKNOWN_HOST,
    // SSL pinning check failed.
    SSL_PINNING_ERROR,
    // 'Unauthorized' response from the backend.
    HTTP_401,
    // 'Internal Server Error' response from the backend.
    HTTP_500,
    // 'Service Unavailable' response from the backend.
    HTTP_503,
    // 'Gateway Timeout' response from the backend.
    HTTP_504
}
