package messenger.messages.social.video.chat.don.cleaner.models;

/**
 * What an EventBusObject carries: LISTBOOSTER a List of AppProcessInfo, PROGRESS_SCAN an Integer[]
 * {current, max}, REFRESH_RAM the freed bytes as a Long.
 */
public enum EventBusType {
    LISTBOOSTER, PROGRESS_SCAN, REFRESH_RAM
}
