/*
 * Holds a decoded response to an insulin delivery command. Only the op code is fixed at
 * construction. The bolus id, E2E counter, request op code and response code start as null and are
 * filled by setters, so a null getter means that field was never set.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

public class IddCommandResponse {
    private final IddCommandOpCode opCode;
    private Integer bolusId;
    private Integer e2eCounter;
    private IddCommandOpCode requestOpCode;
    private IddCommandResponseCode responseCodeValue;

    public IddCommandResponse(IddCommandOpCode opCode) {
        this.opCode = opCode;
    }

    public Integer getBolusId() {
        return bolusId;
    }

    public Integer getE2eCounter() {
        return e2eCounter;
    }

    public IddCommandOpCode getOpCode() {
        return opCode;
    }

    public IddCommandOpCode getRequestOpCode() {
        return requestOpCode;
    }

    public IddCommandResponseCode getResponseCodeValue() {
        return responseCodeValue;
    }

    /**
     * The int is boxed on store, so once set the id cannot go back to null.
     */
    public void setBolusId(int bolusId) {
        this.bolusId = bolusId;
    }

    public void setE2eCounter(int e2eCounter) {
        this.e2eCounter = e2eCounter;
    }

    public void setRequestOpCode(IddCommandOpCode requestOpCode) {
        this.requestOpCode = requestOpCode;
    }

    public void setResponseCodeValue(IddCommandResponseCode responseCodeValue) {
        this.responseCodeValue = responseCodeValue;
    }
}
