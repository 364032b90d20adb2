package messenger.messages.social.video.chat.don.Models;

/**
 * One game of a games list: its name and the address of its image (loaded with Glide). Filled from
 * JSON by Gson through the fields gameName and gameImg.
 */
public class SingleGame {
    private String gameName;
    private String gameImg;

    public String getGameName() {
        return gameName;
    }

    public String getGameImg() {
        return gameImg;
    }
}
