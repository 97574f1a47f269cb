/*
 * Values emitted by the Flowable from SakeCipherControl.observeValue.
 */
package app.pairing.session;

public enum SakeStatus {
    LINK_SYNC_LOST,
    AUTHORIZED,
    FAILED,
    IN_PROGRESS,
    UNAUTHORIZED
}
