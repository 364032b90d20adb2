package messenger.messages.social.video.chat.don.cleaner.model;

/**
 * Free and total bytes of one storage volume.
 */
public class SDCardInfo {
    public long free;
    public long total;
}
