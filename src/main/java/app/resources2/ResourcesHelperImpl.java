package app.resources2;

/**
 * The resources helper ApplicationModule binds as ResourcesHelper.
 */
public class ResourcesHelperImpl implements ResourcesHelper {
}
