/*
 * Int style identifiers; CardView, set in the static block, is read at run time rather than
 * inlined.
 */
package app.cardview;

public final class CardViewStyles {
   public static final int Base_CardView = 2132017171;
   public static final int CardView;
   public static final int CardView_Dark = 2132017444;
   public static final int CardView_Light = 2132017445;

   static {
      CardView = 2132017443;
   }
}
