package fota.status;

/**
 * The firmware update status handler the UI component hands out beside the configuration status
 * handler; nothing reads anything from it yet.
 */
public class FotaStatusHandler {
}
