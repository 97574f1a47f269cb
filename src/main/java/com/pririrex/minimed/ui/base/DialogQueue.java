package com.pririrex.minimed.ui.base;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Centralizes dialog management.
 * Dialogs are queued so that only the head of the queue is shown, and listeners are
 * notified whenever the active dialog changes.
 */
public final class DialogQueue {
    private final DialogHost host;
    private final Set<DialogListener> listeners;

    /**
     * The head of this list is the dialog on screen; later requests wait in insertion order.
     */
    private final LinkedList<BleConnectDialogModel> queue = new LinkedList<>();

    DialogQueue(DialogHost host) {
        this.host = host;

        this.listeners = new LinkedHashSet<>();
    }

    void addListener(DialogListener listener) {
        synchronized (listeners) {
            listeners.add(listener);

            // A new listener learns the current head at once, which is null when the queue is
            // empty.
            listener.onActiveDialogChanged(queue.peek());
        }
    }

    void enqueue(BleConnectDialogModel request, Runnable firstAction, Runnable secondAction) {
        // A request already queued (by equals) is ignored, and its actions are not wrapped again.
        if (queue.contains(request)) {
            return;
        }

        request.setFirstAction(wrapAction(firstAction));
        request.setSecondAction(wrapAction(secondAction));

        queue.add(request);

        // Only a request that lands in an empty queue is shown now; others appear as the dialogs
        // ahead are dismissed.
        if (queue.size() == 1) {
            showHeadDialog();
        }
    }

    void removeDialog(BleConnectDialogModel request) {
        if (!queue.contains(request)) {
            return;
        }

        boolean isCurrentlyShowingDialog = queue.indexOf(request) == 0;

        if (isCurrentlyShowingDialog) {
            host.hideDialog();
            queue.remove(request);
            showHeadDialog();
        } else {
            // Not the dialog currently shown, just dequeue it
            queue.remove(request);
        }
    }

    void removeListener(DialogListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    void showHeadDialog() {
        BleConnectDialogModel currentDialog = queue.peek();
        if (currentDialog != null) {
            host.showDialog(currentDialog);
        }

        notifyListeners(currentDialog);
    }

    private Set<DialogListener> copyListeners() {
        synchronized (listeners) {
            return new LinkedHashSet<>(listeners);
        }
    }

    /**
     * Wraps an action so that the current dialog is dequeued before the action runs.
     */
    private Runnable wrapAction(Runnable action) {
        // A null action still gets a wrapper, so every button dequeues the head and shows the next
        // dialog before any action runs.
        return action != null ? () -> dismissAndRun(action) : this::dismissCurrent;
    }

    private void dismissAndRun(Runnable action) {
        dismissCurrent();

        action.run();
    }

    private void dismissCurrent() {
        queue.poll();

        showHeadDialog();
    }

    private void notifyListeners(BleConnectDialogModel request) {

        // Listeners are notified from a copy, outside the lock, so a callback may add or remove
        // listeners.
        for (DialogListener listener : copyListeners()) {
            if (listener != null) {
                listener.onActiveDialogChanged(request);
            }
        }
    }

    public interface DialogListener {

        /**
         * Called when the active dialog changes; null when no dialog is active.
         */
        void onActiveDialogChanged(BleConnectDialogModel request);
    }

    interface DialogHost {

        void showDialog(BleConnectDialogModel request);

        void hideDialog();
    }
}
