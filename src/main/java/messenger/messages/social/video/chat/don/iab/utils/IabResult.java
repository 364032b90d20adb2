package messenger.messages.social.video.chat.don.iab.utils;

/**
 * The outcome of a billing operation: a response code (0 is success, as the billing service
 * answers it; negative codes are the helper's own errors) and a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message + " (response: " + response + ")";
    }

    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    public boolean isSuccess() { return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK; }
    public boolean isFailure() { return !isSuccess(); }

    @Override
    public String toString() { return "IabResult: " + getMessage(); }
}
