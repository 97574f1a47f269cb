package app.userdelete;

/**
 * Declaration order sets ordinal() and compareTo; reordering constants changes both.
 */
public enum RegistrationStep {
    // Country selection.
    COUNTRY_SELECTION_ACTION,

    SIGN_UP_COMPLETED,

    CONSENT_COMPLETED,

    // User has been deleted.
    USER_DELETED
}
