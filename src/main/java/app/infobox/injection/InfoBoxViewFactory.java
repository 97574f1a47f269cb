package app.infobox.injection;

import app.infobox.InfoBoxMessageSource;
import com.pririrex.minimed.ui.home.infobox.InfoBoxMessageFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoBoxViewFactory {
  /**
   * A static entry that passes the module's binding of the given message factory through Preconditions.f.
   */
  public static InfoBoxMessageSource provideView(InfoBoxModule instance, InfoBoxMessageFactory messageFactory) {
    return Preconditions.checkNotNullFromProvides(instance.bindInfoBoxView(messageFactory));
  }
}
