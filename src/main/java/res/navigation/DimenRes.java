/*
 * Holds a generated integer resource id for the sliding pane detail width dimension.
 */
package res.navigation;

public final class DimenRes {
	public static final int sliding_pane_detail_pane_width = 2131166171;
}
