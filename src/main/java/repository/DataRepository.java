package repository;

/**
 * The data repository the business-logic component hands out and WorkerService holds; no caller reads a member of it yet.
 */
public class DataRepository {
}
