package messenger.messages.social.video.chat.don.cleaner.utils;

/**
 * Both methods ignore their arguments, so calls are kept but have no effect.
 */
public class TrackUtils {

    // No-op: event tracking is disabled.
    public static void logCustom(String event, String message){
    }


    // No-op: exception reporting is disabled.
    public static void logException(Throwable e){
    }

}
