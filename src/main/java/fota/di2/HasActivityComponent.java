/*
 * Lets any implementing class expose the ActivityComponent that screens pass themselves to for
 * injection.
 */
package fota.di2;

public interface HasActivityComponent {

    public ActivityComponent getActivityComponent();
}
