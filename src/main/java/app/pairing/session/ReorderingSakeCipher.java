/*
 * Delivers SAKE payloads for decryption in sequence order and repairs a single out-of-order pair.
 * Each payload is handled on the handler thread, where its sequence byte decides whether it is
 * decrypted at once or held back because exactly one number is missing. A held payload is released
 * when the next payload of any number arrives, or after 100 ms; the two are swapped if the new
 * payload is the missing one. Every change to postponed and lastSequence happens on that thread.
 */
package app.pairing.session;

import android.os.Handler;

import app.encryption.EncryptionErrorListener;

import app.log.LoggerFactory;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.GattEncryptionInvalidLengthException;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocol;

public class ReorderingSakeCipher extends GattSakeCipher {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("ReorderingSakeCipher");

    private final Handler handler;
    /**
     * Kept as one instance so that removeCallbacks in cancelPostponed matches the pending timeout.
     */
    private final Runnable timeoutTask = new PostponedTimeout();
    private Payload postponed;
    /**
     * MIN_VALUE means nothing has been dispatched yet, which turns off gap detection for the first
     * payload; afterwards the value is 0 to 255.
     */
    private int lastSequence = Integer.MIN_VALUE;

    public ReorderingSakeCipher(SakeProtocol sake, Handler handler) {
        super(sake);
        this.handler = handler;
    }

    @Override
    public void decryptAsync(byte[] payload, EncryptionErrorListener callback) {
        // Returns at once; the length check, the reordering and the callback all happen later on
        // the handler thread.
        handler.post(() -> onPayload(payload, callback));
    }

    private void onPayload(byte[] payload, EncryptionErrorListener callback) {
        if (!hasValidLength(payload)) {
            logger.warn("Received SAKE-encrypted payload of invalid length.");
            callback.onEncryptionError(new GattEncryptionInvalidLengthException(), payload);
            return;
        }

        handlePayload(payload, callback);
    }

    /**
     * Example with lastSequence 10: #12 is postponed. If #11 arrives next, 11 and then 12 are
     * dispatched; if #14 arrives instead, 12 and then 14 are dispatched. Either way lastSequence
     * ends at whichever payload was sent last.
     */
    private void handlePayload(byte[] payload, EncryptionErrorListener callback) {
        Payload p = new Payload(payload, callback);
        logger.debug("Received payload with #{}.", p.sequenceNumber());
        Payload postponed = getPostponed();
        if (postponed != null) {
            logger.debug("Has postponed payload with #{}.", postponed.sequenceNumber());

            if (followsPostponed(p.sequenceNumber())) {
                // The new payload directly precedes the postponed one, so it goes first
                logger.warn("Postponed payload #{} processed with reordering after #{}.", postponed.sequenceNumber(), p.sequenceNumber());
                dispatch(p);
                dispatch(postponed);
            } else {
                // The postponed payload keeps its place before the new one
                logger.debug("Postponed payload #{} processed without reordering, prior to #{}.", postponed.sequenceNumber(), p.sequenceNumber());
                dispatch(postponed);
                dispatch(p);
            }
            cancelPostponed();
        } else if (hasSequenceGap(p.sequenceNumber())) {
            logger.debug("Has gap in sequence numbers (last #{}). Will postpone processing of payload #{}.", lastSequence, p.sequenceNumber());
            postpone(p);
        } else {
            logger.debug("No anomalies in sequence numbers.");
            dispatch(p);
        }
    }

    /**
     * Wraps modulo 256, so 255 is followed by 0, and previousSequence maps 0 back to 255.
     */
    private static int nextSequence(int sequence) {
        return (sequence + 1) % 256;
    }

    private static int previousSequence(int sequence) {
        return (sequence > 0) ? (sequence - 1) : 255;
    }

    private static boolean hasValidLength(byte[] encrypted) {
        // The sequence number is read three bytes from the end
        return encrypted.length >= 3;
    }

    private void dispatch(Payload payload) {
        payload.send();
        lastSequence = payload.sequenceNumber();
    }

    private void postpone(Payload payload) {
        postponed = payload;
        handler.postDelayed(timeoutTask, 100L);
    }

    private void cancelPostponed() {
        handler.removeCallbacks(timeoutTask);
        postponed = null;
    }

    private boolean followsPostponed(int sequenceNumber) {
        Payload postponed = getPostponed();

        return postponed != null && sequenceNumber == previousSequence(postponed.sequenceNumber());
    }

    private Payload getPostponed() {
        return postponed;
    }

    /**
     * Detects only a gap of exactly one number. With last 10, #12 counts as a gap, #13 does not
     * because 12 is not the expected 11, and #11 is in order.
     */
    private boolean hasSequenceGap(int sequenceNumber) {
        if (lastSequence != Integer.MIN_VALUE) {
            int expectedSequence = nextSequence(lastSequence);
            int missingSequence = previousSequence(sequenceNumber);
            return expectedSequence != sequenceNumber && expectedSequence == missingSequence;
        }
        return false;
    }

    private class PostponedTimeout implements Runnable {

        @Override
        public void run() {
            logger.warn("Postponed payload #{} processed after timeout.", postponed.sequenceNumber());
            dispatch(postponed);
            postponed = null;
        }
    }

    private class Payload {

        final byte[] bytes;
        final EncryptionErrorListener callback;

        Payload(byte[] bytes, EncryptionErrorListener callback) {
            this.bytes = bytes;
            this.callback = callback;
        }

        void send() {
            // Uses the parent's synchronous decryptAsync, because calling the override would post
            // the payload back through this reordering logic.
            ReorderingSakeCipher.super.decryptAsync(bytes, callback);
        }

        int sequenceNumber() {
            // Masked to 0 to 255 to match the modulo-256 arithmetic of the sequence helpers.
            return bytes[bytes.length - 3] & 0xFF;
        }
    }
}
