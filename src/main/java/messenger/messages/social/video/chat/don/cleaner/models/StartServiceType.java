package messenger.messages.social.video.chat.don.cleaner.models;

/**
 * What a start of CleanerService asks for, sent as the "EXTRA_SERVICE" int.
 */
public enum StartServiceType {
    GET_LIST_BOOSTER, ALARM_START, REFRESH_RAM;

    /** The ordinal: CleanerService reads the extra back with values()[value]. */
    public int getValues() {
        return ordinal();
    }
}
