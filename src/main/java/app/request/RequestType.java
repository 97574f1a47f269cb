/*
 * Enumerates the kinds of backend requests. RequestProcedure holds one of them, and
 * RequestRetryHandler puts it into its log messages to show which request is retrying or failing.
 */
package app.request;

/**
 * Types of the supported request to the backend.
 */
public enum RequestType {
    POSTING_SNAPSHOT,
    POSTING_DIAGNOSTIC_CODE,
    PERIODIC_DATA_UPLOAD,
    METADATA_TOKENS_DOWNLOAD,
    REPOSITORY_TOKENS_DOWNLOAD,
    WHITELIST_RETRIEVING,
    DISCOVERY,
    ONE_TIME_CODE,
    USER_CONSENTS_STATUS,
    USER_CONSENTS_CONFIGURATION,
    USER_CURRENT_CONSENT_RESULTS,
    SSO_CONFIGURATION,
    EULA,
    AVAILABLE_COUNTRIES_LANGUAGES,
    LANGUAGES_INSTRUCTIONS,
    USER_INSTRUCTION,
    DIAGNOSTIC_REPORT,
    UNKNOWN;
}
