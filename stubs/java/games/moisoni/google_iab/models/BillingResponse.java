// Stand-in for the games.moisoni.google_iab billing connector (not served here): a billing error
// and its message.
package games.moisoni.google_iab.models;

import games.moisoni.google_iab.enums.ErrorType;

public class BillingResponse {

    private final ErrorType errorType;
    private final String debugMessage;

    public BillingResponse(ErrorType errorType, String debugMessage) {
        this.errorType = errorType;
        this.debugMessage = debugMessage;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
