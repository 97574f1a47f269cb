/*
 * Callback contract: handle a payload, fetch labels asynchronously, report a name.
 */
package app.callback;

import com.google.android.gms.tasks.Task;

public interface DataListener {
    interface Payload {}

    void handle(Payload payload);

    Task<String> fetchLabels();

    String getName();
}
