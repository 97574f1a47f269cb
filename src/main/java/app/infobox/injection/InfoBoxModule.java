package app.infobox.injection;

import android.content.Context;
import android.content.res.Resources;

import app.infobox.InfoBoxMessageSource;
import com.pririrex.minimed.ui.home.infobox.InfoBoxMessageFactory;
import glucose.unit.UnitConverter;
import javax.inject.Provider;

/**
 * Provides the info box dependencies: the {@link UnitConverter}, the {@link InfoBoxMessageSource} and the resources.
 */
public class InfoBoxModule {

    /**
     * Source of the {@link UnitConverter} provider.
     */
    private final ComponentProviderSource componentProvider;



    /**
     * Create new instance of {@link InfoBoxModule}.
     */
    public InfoBoxModule(ComponentProviderSource componentProvider) {
        // The source is stored without a null check. A null source only fails with
        // NullPointerException when getComponent() runs.
        this.componentProvider = componentProvider;
    }

    /**
     * Returns the {@link UnitConverter} from the provider of the component provider source.
     */
    UnitConverter getComponent() {
        // The provider is fetched and resolved on every call, so the result is not cached in the
        // module.
        return componentProvider.getComponentProvider().get();
    }

    /**
     * Exposes the given {@link InfoBoxMessageFactory} as {@link InfoBoxMessageSource}.
     */
    InfoBoxMessageSource bindInfoBoxView(InfoBoxMessageFactory messageFactory) {
        // Returns the same object, typed as the interface. This compiles only while
        // InfoBoxMessageFactory implements InfoBoxMessageSource.
        return messageFactory;
    }

    /**
     * Returns the resources of the given context.
     */
    Resources provideResources(Context context) {
        // A null context throws NullPointerException here.
        return context.getResources();
    }

    /**
     * Source of the {@link UnitConverter} provider.
     */
    public interface ComponentProviderSource {

        /**
         * Returns the provider of {@link UnitConverter}.
         */
        Provider<UnitConverter> getComponentProvider();
    }
}
