/*
 * Callback that receives a notification as a string, an int and an action type int.
 */
package gatt;

public interface ServerCallback {

    void onNotification(String s, int i, int actionType);
}
