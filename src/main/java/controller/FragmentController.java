package controller;

/**
 * What a home page does when the home screen's notification banner appears over it.
 */
public interface FragmentController {

    void onNotificationShown();
}
