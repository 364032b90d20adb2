package messenger.messages.social.video.chat.don.cleaner.models;

/**
 * What an EvenbusObject carries: LISTBOOSTER a List of AppProcessInfo, PROGRESS_SCAN an Integer[]
 * {current, max}, REFRESH_RAM the freed bytes as a Long.
 */
public enum EvenbusType {
    LISTBOOSTER, PROGRESS_SCAN, REFRESH_RAM
}
