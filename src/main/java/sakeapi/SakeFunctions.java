package sakeapi;

/**
 * The SAKE library's functions, as the generated wrapper SakeApi offers them.
 */
public interface SakeFunctions {
}
