package app.di.component;

import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;

/**
 * SyvaDor accessors. MainComponent extends this interface, so each getter is also reachable from
 * the main graph.
 */
public interface SyvaDorComponent {

    MasInitializer getMasInitializer();
         SyvaDorApi getSyvaDorApi();
     MasAuthenticator getMasAuthenticator();
    PublicApi getPublicApi();
}
