package messenger.messages.social.video.chat.don.cleaner.model;

/**
 * A label and value row of the phone information list.
 */
public class PhoneInfo {
    private String info;
    private String infoVal;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfoVal() {
        return infoVal;
    }

    public void setInfoVal(String infoVal) {
        this.infoVal = infoVal;
    }
}
