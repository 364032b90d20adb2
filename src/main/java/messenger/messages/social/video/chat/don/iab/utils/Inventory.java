package messenger.messages.social.video.chat.don.iab.utils;

import java.util.HashMap;
import java.util.Map;

/** The verified purchases the user owns, by sku. */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public boolean hasPurchase(String sku) { return mPurchaseMap.containsKey(sku); }

    void addPurchase(Purchase p) { mPurchaseMap.put(p.getSku(), p); }
}
