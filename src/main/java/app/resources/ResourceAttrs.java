/*
 * Holds integer identifiers for attribute and style resources as public static final int
 * constants.
 */
package app.resources;

/**
 * The android style and attribute resources.
 */
public final class ResourceAttrs {

    public static final int alpha = 2130968625;
    public static final int drawerLayoutStyle;
    public static final int elevation = 2130969012;
    public static final int font = 2130969111;
    public static final int fontProviderAuthority = 2130969116;
    public static final int fontProviderCerts = 2130969117;
    public static final int fontProviderFetchStrategy = 2130969118;
    public static final int fontProviderFetchTimeout = 2130969119;
    public static final int fontProviderPackage = 2130969120;
    public static final int fontProviderQuery = 2130969121;
    public static final int fontStyle = 2130969124;
    public static final int fontVariationSettings = 2130969125;
    public static final int fontWeight = 2130969126;
    public static final int ttcIndex = 2130969917;

    static {
        // Because drawerLayoutStyle is assigned in the static initializer rather than inline, it
        // is not a compile-time constant. Unlike the other fields, it is not inlined into
        // referencing classes and cannot be used as a switch case label.
        drawerLayoutStyle = 2130969003;
    }
}
