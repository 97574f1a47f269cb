package app.platform;

/**
 * The app's texts by resource id, with format arguments, and named settings that may be overridden.
 */
public interface LocalizedStrings {
    String format(int id, Object... args);

    /** The string resource of that name, formatted with the arguments. */
    String format(String name, Object... args);

    String getFormattedById(int id, Object... args);

    String getStringById(int id);

    String getPluralById(int id, double quantity, Object... args);

    /** The raw resource's whole text. */
    String getRawById(int id) throws java.io.IOException;

    /** The named setting's value, or the default when it is not set. */
    String translate(String key, String defaultValue);

    void setOverride(String key, String value);
}
