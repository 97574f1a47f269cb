package diagnostics;

/**
 * The diagnostic logs store the business-logic component hands out; no caller reads a member of it yet.
 */
public class DiagnosticLogsStore {
}
