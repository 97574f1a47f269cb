package cgm;

/**
 * The CGM status recorder the business-logic component hands out; no caller reads a member of it yet.
 */
public class CgmStatusRecorder {
}
