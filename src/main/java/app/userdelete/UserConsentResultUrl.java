/*
 * Turns a user consent result URI into CONSENT_CONFIRMED or CONSENT_CANCELED in the same steps as
 * the sign-up parser: read the result query parameter, reject it when absent, then match it
 * through UserConsentResult.from. Both failures raise IllegalArgumentException, so an instance is
 * only built with a non-null result.
 */
package app.userdelete;

import android.net.Uri;

public class UserConsentResultUrl {
    private final UserConsentResult result;

    private UserConsentResultUrl(UserConsentResult result) {
        this.result = result;
    }

    /**
     * Parses user consent result url for further processing.
     *
     * @param uri user consent result uri to check.
     * @return user consent result url parameters. Never return null.
     */
    public static UserConsentResultUrl parse(Uri uri) {
        String resultOption = uri.getQueryParameter("result");
        if (resultOption == null) {
            throw new IllegalArgumentException("Incorrect result parameter for user consent url.");
        }
        return new UserConsentResultUrl(UserConsentResult.parse(resultOption));
    }

    public enum UserConsentResult {
        CONSENT_CONFIRMED,
        CONSENT_CANCELED;

        private static final String RESULT_COMPLETED = "complete";
        private static final String RESULT_CANCELED = "cancel";

        static UserConsentResult parse(String parameter) {
            return UserConsentResult.from(parameter);
        }

        @SuppressWarnings("SameParameterValue")
        private static UserConsentResult from(String resultString) {
            // The strings are compared without regard to case, so result=CANCEL yields
            // CONSENT_CANCELED; the value complete maps to CONSENT_CONFIRMED.
            if (resultString.equalsIgnoreCase(RESULT_COMPLETED)) {
                return CONSENT_CONFIRMED;
            } else if (resultString.equalsIgnoreCase(RESULT_CANCELED)) {
                return CONSENT_CANCELED;
            } else {
                throw new IllegalArgumentException("Incorrect User Consent result action option.");
            }
        }
    }
}
