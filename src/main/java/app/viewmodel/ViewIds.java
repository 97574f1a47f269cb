/*
 * Holds a view-tree id as a constant assigned in a static initializer.
 */
package app.viewmodel;

public final class ViewIds {

    static {
        view_tree_view_model_store_owner = 2131297672;
    }

    public static final int view_tree_view_model_store_owner;
}
