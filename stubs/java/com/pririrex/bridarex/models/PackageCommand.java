// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): the server's next command for the
// pump's firmware status.
package com.pririrex.bridarex.models;

public class PackageCommand {
    public enum Action { Download, Confirm, Cancel, None }

    private final Action action;
    private final int errorCode;
    private final String errorMessage;
    private final boolean previouslyDownloaded;
    private final String downloadUrl;

    public PackageCommand(Action action, int errorCode, String errorMessage, boolean previouslyDownloaded, String downloadUrl) {
        this.action = action;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.previouslyDownloaded = previouslyDownloaded;
        this.downloadUrl = downloadUrl;
    }

    public Action getAction() { return action; }
    /** -1 when the server reported no error. */
    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public boolean isPreviouslyDownloaded() { return previouslyDownloaded; }
    public String getDownloadUrl() { return downloadUrl; }

    @Override
    public String toString() {
        return "PackageCommand(" + action + ", " + errorCode + ")";
    }
}
