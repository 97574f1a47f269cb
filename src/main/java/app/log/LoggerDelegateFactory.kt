package app.log

/**
 * Where the app's ProxyLoggers send their records once LoggerFactory has one.
 */
interface LoggerDelegateFactory {
    fun log(record: LogRecord)
}
