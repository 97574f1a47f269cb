/*
 * Attribute arrays and index constants for reading the styled attributes of navigators and the
 * navigation host.
 */
package res.navigation;

/**
 * Resources of type <code>declare-styleable</code>
 */
public final class StyleableRes {
	/**
	 * Each index constant points into the array declared just after it, so 0 picks that array's
	 * only attribute.
	 */
	public static final int DialogFragmentNavigator_android_name = 0;
	public static final int[] DialogFragmentNavigator = new int[]{16842755};
	public static final int FragmentNavigator_android_name = 0;
	public static final int[] FragmentNavigator = new int[]{16842755};
	public static final int NavHostFragment_defaultNavHost = 0;
	public static final int[] NavHostFragment = new int[]{2130968967};
}
