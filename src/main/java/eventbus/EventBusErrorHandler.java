package eventbus;

/**
 * The event bus error handler the business-logic component hands out; no caller reads a member of it yet.
 */
public class EventBusErrorHandler {
}
