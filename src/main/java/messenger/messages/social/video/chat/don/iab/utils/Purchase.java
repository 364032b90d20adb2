package messenger.messages.social.video.chat.don.iab.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: its JSON data (the bought sku is "productId")
 * and the signature over that data.
 */
public class Purchase {
    String mOriginalJson;
    String mSignature;
    String mSku;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mSku = new JSONObject(jsonPurchaseInfo).optString("productId");
    }

    public String getSku() { return mSku; }
}
