/*
 * Single int view-tag identifier, assigned at run time in a static block.
 */
package app.navigation;

public final class NavigationIds {
   public static final int nav_controller_view_tag;

   static {
      nav_controller_view_tag = 2131296988;
   }
}
