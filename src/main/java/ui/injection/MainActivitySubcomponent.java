/*
 * Declares the injector for MainActivity and a nested factory type through which that injector is
 * created.
 */
package ui.injection;

import com.pririrex.minimed.ui.fota.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

  interface MainActivitySubcomponentBuilder extends AndroidInjector.Factory<MainActivity> {
  }

}
