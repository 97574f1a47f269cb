/*
 * Turns a sign-up result URI into SIGN_UP_RESULT_COMPLETED or SIGN_UP_RESULT_CANCELED. parse reads
 * the result query parameter, SignUpResult.parse maps it through from, and the outcome is kept in
 * an immutable wrapper that getResult reads. A missing or unknown value ends in
 * IllegalArgumentException, so a returned object always holds a non-null result.
 */
package app.userdelete;

import android.net.Uri;

public class SignUpResultUrl {
    private final SignUpResult result;

    private SignUpResultUrl(SignUpResult result) {
        this.result = result;
    }

    /**
     * Parses signUp result url for further processing.
     *
     * @param uri signUp result uri to check.
     * @return signUp result url parameters. Never return null.
     */
    public static SignUpResultUrl parse(Uri uri) {
        String resultOption = uri.getQueryParameter("result");
        if (resultOption == null) {
            throw new IllegalArgumentException("Incorrect result parameter for registration url.");
        }
        return new SignUpResultUrl(SignUpResult.parse(resultOption));
    }

    /**
     * Retrieves result option.
     *
     * @return Result option. Never return null.
     */
    public SignUpResult getResult() {
        return result;
    }

    public enum SignUpResult {
        SIGN_UP_RESULT_COMPLETED,
        SIGN_UP_RESULT_CANCELED;

        private static final String RESULT_COMPLETED = "complete";
        private static final String RESULT_CANCELED = "cancel";

        static SignUpResult parse(String parameter) {
            return SignUpResult.from(parameter);
        }

        @SuppressWarnings("SameParameterValue")
        private static SignUpResult from(String resultString) {
            // Matching ignores case, so result=Complete or result=COMPLETE both give
            // SIGN_UP_RESULT_COMPLETED, while result=done falls through to the exception.
            if (resultString.equalsIgnoreCase(RESULT_COMPLETED)) {
                return SIGN_UP_RESULT_COMPLETED;
            } else if (resultString.equalsIgnoreCase(RESULT_CANCELED)) {
                return SIGN_UP_RESULT_CANCELED;
            } else {
                throw new IllegalArgumentException("Incorrect SignUp result action option.");
            }
        }
    }
}
