package resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.platform.LocalizedStrings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's texts read from its resources. A named setting is an override set at run time (kept in
 * the app's preferences, so that the app's next start reads it), else the string resource of that
 * name, else the caller's default.
 */
public class ResourcesProviderImpl implements LocalizedStrings {

    private final Context context;
    private final SharedPreferences overrides;

    public ResourcesProviderImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.overrides = this.context.getSharedPreferences("setting_overrides", Context.MODE_PRIVATE);
    }

    @Override
    public String format(int id, Object... args) {
        return context.getString(id, args);
    }

    @Override
    public String format(String name, Object... args) {
        return context.getString(stringId(name), args);
    }

    @Override
    public String getFormattedById(int id, Object... args) {
        return format(id, args);
    }

    @Override
    public String getStringById(int id) {
        return context.getString(id);
    }

    @Override
    public String getPluralById(int id, double quantity, Object... args) {
        return context.getResources().getQuantityString(id, (int) quantity, args);
    }

    @Override
    public String getRawById(int id) throws IOException {
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Resources.NotFoundException e) {
            throw new IOException("No raw resource " + id, e);
        }
    }

    @Override
    public String translate(String key, String defaultValue) {
        String value = overrides.getString(key, null);
        if (value != null) {
            return value;
        }
        int id = stringId(key);
        return id != 0 ? context.getString(id) : defaultValue;
    }

    @Override
    public void setOverride(String key, String value) {
        overrides.edit().putString(key, value).commit();
    }

    private int stringId(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
