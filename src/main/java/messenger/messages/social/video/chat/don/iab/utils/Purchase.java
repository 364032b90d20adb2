/*
 * Holds one purchase's sku, set at construction and only read after.
 */
package messenger.messages.social.video.chat.don.iab.utils;

/**
 * One purchase: the bought sku.
 */
public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
