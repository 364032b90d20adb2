package messenger.messages.social.video.chat.don.QrScanner;

/**
 * One row of the result screen's list: a label such as "Phn : " and its value.
 */
public class Details {
    final String label;
    final String value;

    public Details(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
