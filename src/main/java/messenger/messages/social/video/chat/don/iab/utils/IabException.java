/*
 * Checked exception that wraps an IabResult. Each constructor ends in the (IabResult, Exception)
 * one, which uses the result's message as the exception text and keeps the result for getResult.
 */
package messenger.messages.social.video.chat.don.iab.utils;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        // The exception is created with no underlying cause.
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB Result (error) that this exception signals. */
    public IabResult getResult() { return mResult; }
}
