package messenger.messages.social.video.chat.don.countrypicker;

/**
 * A country: its ISO code and the id of its flag drawable (0 when the app has none).
 */
public class Country {
    private final String code;
    private final int flag;

    public Country(String code, int flag) {
        this.code = code;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }
}
