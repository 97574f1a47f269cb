package app.infobox.injection;

import app.infobox.InfoBoxMessageSource;
import com.pririrex.minimed.ui.home.infobox.InfoBoxMessageFactory;
import ej.d_2;
import ej.g_2;

public final class InfoBoxViewFactory implements d_2<InfoBoxMessageSource> {
  /**
   * A static entry that passes the module's binding of the given message factory through g_2.f.
   */
  public static InfoBoxMessageSource provideView(InfoBoxModule instance, InfoBoxMessageFactory messageFactory) {
    return g_2.f(instance.bindInfoBoxView(messageFactory));
  }
}
