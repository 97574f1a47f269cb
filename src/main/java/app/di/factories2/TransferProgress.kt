package app.di.factories2

/**
 * The package transfer's progress as the screens and the notification show it: whole percent and
 * minutes remaining.
 */
data class TransferProgress(val percent: Int, val minutesRemaining: Int)
