/*
 * Int identifiers for card view colors; the two set in the static block are not compile-time
 * constants, so other classes read them at run time.
 */
package app.cardview;

public final class CardViewColors {
   public static final int cardview_dark_background;
   public static final int cardview_light_background;
   public static final int cardview_shadow_end_color = 2131099731;
   public static final int cardview_shadow_start_color = 2131099732;

   static {
      cardview_dark_background = 2131099729;
      cardview_light_background = 2131099730;
   }
}
