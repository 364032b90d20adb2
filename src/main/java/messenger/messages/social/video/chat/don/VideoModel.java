package messenger.messages.social.video.chat.don;

/**
 * Holds a video's file path and its thumbnail file path.
 */
public class VideoModel {

    private final String path, thumbnail;

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }


    public VideoModel(String path, String title, String duration, String thumbnail) {
        this.path = path;
        this.thumbnail = thumbnail;

    }
}
