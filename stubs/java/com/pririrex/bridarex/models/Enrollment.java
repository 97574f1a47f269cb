// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// a certificate enrollment and its state on the server.
package com.pririrex.bridarex.models;

public class Enrollment {
    public enum Status { Pending, Issued, Failed }

    private String identifier;
    private Status status = Status.Pending;
    private int errorCode;
    private String errorMessage;
    private byte[] response;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public byte[] getResponse() {
        return response;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }
}
