package com.pririrex.minimed.connect.ble.api.gap;

/**
 * Remote device bond states.
 */
public enum BondState {
    UNKNOWN(0),
    NOT_BONDED(10),
    BONDING(11),
    BONDED(12);

    private final int apiValue;

    BondState(int apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * Translate an API bond state value.
     *
     * @param apiValue bond state API value
     * @return the corresponding BondState, or {@link #NOT_BONDED} if it cannot be matched
     */
    static BondState fromApiValue(int apiValue) {
        for (BondState state : BondState.values()) {
            if (state.getApiValue() == apiValue) {
                return state;
            }
        }

        // Any unmatched value maps to NOT_BONDED. UNKNOWN is returned here only for an API value
        // of 0.
        return NOT_BONDED;
    }

    public int getApiValue() {
        return apiValue;
    }
}
