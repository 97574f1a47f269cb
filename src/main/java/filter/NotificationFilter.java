package filter;

/**
 * The notification filter the business-logic component hands out; no caller reads a member of it yet.
 */
public class NotificationFilter {
}
