package messenger.messages.social.video.chat.don.iab.utils;

/**
 * The purchases the user owns. The billing stand-in never records one, so the user owns none.
 */
public class Inventory {
    public boolean hasPurchase(String sku) {
        return false;
    }
}
