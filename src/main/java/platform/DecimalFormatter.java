package platform;

/**
 * The decimal formatter the business-logic component hands out; no caller reads a member of it yet.
 */
public class DecimalFormatter {
}
