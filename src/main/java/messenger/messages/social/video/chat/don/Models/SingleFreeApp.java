package messenger.messages.social.video.chat.don.Models;

/**
 * One web shortcut. Gson fills the fields from the JSON keys title, imageUrl and webUrl.
 */
public class SingleFreeApp {
    private String title;
    private String imageUrl;
    private String webUrl;

    public SingleFreeApp(String title, String webUrl, String imageUrl) {
        this.title = title;
        this.webUrl = webUrl;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
