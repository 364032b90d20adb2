package messenger.messages.social.video.chat.don;

/**
 * Holds a video's file path in column and its thumbnail file path.
 */
public class VideoModel {

    private final String column, thumnail;

    public String getColumn() {
        return column;
    }

    public String getThumnail() {
        return thumnail;
    }


    public VideoModel(String column, String title, String duration, String thumnail) {
        this.column = column;
        this.thumnail = thumnail;

    }
}
