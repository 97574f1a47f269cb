// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): an HTTP error answer of the server.
package com.pririrex.bridarex.requests;

public class RemoteException extends Exception {
    private final int statusCode;

    public RemoteException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
