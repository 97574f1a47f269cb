package fota.checkpump.di;

import com.pririrex.minimed.ui.fota.checkpumpupdate.gateway.EvreBexGatewayFragment;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link
 * EvreBexGatewayFragment}.
 *
 * @see dagger.android.AndroidInjector.Factory
 * @see EvreBexGatewayFragment
 */
public interface EvreBexGatewayFragmentSubcomponent extends
        AndroidInjector<EvreBexGatewayFragment> {
  /**
   * The factory to create the {@link AndroidInjector} of the {@link EvreBexGatewayFragment}.
   *
   * @see AndroidInjector
   * @see dagger.android.AndroidInjector.Factory
   */
  interface Builder extends AndroidInjector.Factory<EvreBexGatewayFragment> {
  }
}
