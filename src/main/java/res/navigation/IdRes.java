/*
 * Generated integer view ids for the navigation host container, the sliding pane layout, and its
 * detail container.
 */
package res.navigation;

public final class IdRes {
	public static final int nav_host_fragment_container = 2131296991;
	public static final int sliding_pane_detail_container = 2131297283;
	public static final int sliding_pane_layout = 2131297284;
}
