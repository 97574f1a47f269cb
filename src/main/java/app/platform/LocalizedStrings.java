package app.platform;

/**
 * The app's texts by resource id, with format arguments, and named settings that may be overridden.
 */
public interface LocalizedStrings {
    String format(int id, Object... args);

    String getFormattedById(int id, Object... args);

    String getStringById(int id);

    String getPluralById(int id, double quantity, Object... args);

    /** The raw resource's whole text. */
    String getRawById(int id);

    /** The named setting's value, or the default when it is not set. */
    String translate(String key, String defaultValue);

    void setOverride(String key, String value);
}
