/*
 * Registry where ServerCallback instances are added and later removed.
 */
package gatt;

public interface ServerCallbackRegistry {

    void addCallback(ServerCallback serverRequestCallback);

    void removeCallback(ServerCallback serverRequestCallback);
}
