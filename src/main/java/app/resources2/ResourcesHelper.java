package app.resources2;

/**
 * The resources helper the business-logic component hands out; no caller reads a member of it yet.
 */
public interface ResourcesHelper {
}
