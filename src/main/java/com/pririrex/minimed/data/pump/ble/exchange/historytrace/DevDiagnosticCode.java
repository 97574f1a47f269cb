/*
 * Enumerates diagnostic conditions, each tied to a fixed integer returned by getValue. The numbers
 * fall in the groups 11–16, 20, 30–41 and 50, with gaps between the groups.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.common.repository.Identity;

import app.ble.util.ValueEnum;

@Identity(uuid = "f6d30025-8b7e-4361-92ea-d497dfc55425")
public enum DevDiagnosticCode implements ValueEnum<Integer> {
    UNABLE_TO_PROCESS_TRANSFER_BLOCK(11),
    TRANSFER_SESSION_EXPIRED(12),
    TRANSFER_SESSION_INVALID(13),
    BLOCK_SEQUENCE_NUMBER_INVALID(14),
    SECURE_SESSION_UNAVAILABLE(15),
    UNKNOWN_REPOSITORY_REQUEST_STATUS(16),

    UNEXPECTED_RESPONSE(20),

    MISSED_RESPONSE_OPERAND(30),
    OP_CODE_NOT_SUPPORTED(31),
    INVALID_OPERAND(32),
    INVALID_OPERATOR(33),
    PROCEDURE_NOT_COMPLETED(34),
    PARAMETERS_OUT_OF_RANGE(35),
    PROCEDURE_NOT_APPLICABLE(36),
    NO_RECORDS_FOUND(37),
    ABORT_UNSUCCESSFUL(38),
    OPERAND_NOT_SUPPORTED(39),
    OPERATOR_NOT_SUPPORTED(40),
    UNSUPPORTED_TRANSFER_BLOCK_GENERATION_PARAMETERS(41),

    NO_SERVER_CONNECTION(50);

    /**
     * No two constants share a value, so an integer maps back to exactly one constant of this
     * enum.
     */
    private final int value;

    DevDiagnosticCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
