package app.log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A logger factory.
 * <p>
 * Hands out cached {@link ProxyLogger}s once a delegate factory is set,
 * and falls back to the library loggers otherwise.
 * </p>
 */
public class LoggerFactory {

  private static final ConcurrentMap<String, ProxyLogger> loggers = new ConcurrentHashMap<>();
  private static LoggerDelegateFactory factory;

  /**
   * Loggers are cached per key, and each one keeps the delegate factory that was set when it was
   * created.
   */
  private static ProxyLogger getOrCreateLogger(String key) {
    ProxyLogger logger = loggers.get(key);
    if (logger == null) {
      logger = new ProxyLogger(key, factory);
      loggers.putIfAbsent(key, logger);
    }
    return logger;
  }

  /**
   * Until a delegate factory is set, library loggers are returned uncached, so they never route
   * through ProxyLogger.
   */
  public static org.slf4j.Logger getLogger(String key) {
    if (factory == null) {
      // if the factory isn't set yet, default back to using the library impl
      return org.slf4j.LoggerFactory.getLogger(key);
    } else {
      return getOrCreateLogger(key);
    }
  }
}
