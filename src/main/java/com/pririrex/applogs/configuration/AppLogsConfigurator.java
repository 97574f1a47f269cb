package com.pririrex.applogs.configuration;

import com.pririrex.applogs.AppLogsAppender;
import com.pririrex.applogs.api.DispatchingClient;

/**
 * Configuration of the diagnostic logs: record format and limits, periodic cleaning and uploading,
 * the encryption key and the clients that logs are dispatched to.
 */
public interface AppLogsConfigurator {

    String getLogDateTimeFormat();

    void setLogDateTimeFormat(String format);

    void setPublicKey(String publicKey);

    String getPublicKey();

    int getMaxLogRecordLength();

    void setMaxLogRecordLength(int length);

    long getLogRecordLifeTime();

    void setLogRecordLifeTime(long lifeTime);

    boolean isAutoUploadingEnabled();

    void setIsAutoUploadingEnabled(boolean enabled);

    long getAutoCleaningInterval();

    void setAutoCleaningInterval(long interval);

    long getAutoUploadingInterval();

    void setAutoUploadingInterval(long interval);

    AppLogsAppender getLogsAppender();

    void setExportingDispatchingClient(DispatchingClient client);

    DispatchingClient getExportingDispatchingClient();

    void setUploadingDispatchingClient(DispatchingClient client);

    DispatchingClient getUploadingDispatchingClient();

    int getExportTestDelaySeconds();

    void setExportTestDelaySeconds(int seconds);

    int getUploadTestDelaySeconds();

    void setUploadTestDelaySeconds(int seconds);
}
