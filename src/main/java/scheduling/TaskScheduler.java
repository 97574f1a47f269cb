package scheduling;

/**
 * The task scheduler the business-logic component hands out; no caller reads a member of it yet.
 */
public class TaskScheduler {
}
