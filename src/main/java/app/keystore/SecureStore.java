package app.keystore;

/** Gives the key of the app's encrypted database. */
public interface SecureStore {
    String getDatabaseKey();
}
