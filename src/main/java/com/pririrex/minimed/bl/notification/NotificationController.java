package com.pririrex.minimed.bl.notification;

/**
 * An interface of component that provides operations on notifications.
 *
 */
public interface NotificationController {

    /**
     * Initializes notification controller
     */
    void initialize();

    /**
     * Starts the controller.
     */
    void start();

    /**
     * Stops the controller.
     */
    void stop();

    /**
     * Closes the controller.
     */
    void close();

    /**
     * Attach a notifier to this controller
     *
     * @param listener      notifier to attach
     * @param mainMenuAware whether attached presenter supports main menu
     */
    void attach(Notifier listener, boolean mainMenuAware);

    /**
     * Detach a notifier from this controller
     *
     * @param listener notifier to detach
     */
    void detach(Notifier listener);
}
