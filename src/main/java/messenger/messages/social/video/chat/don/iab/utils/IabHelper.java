package messenger.messages.social.video.chat.don.iab.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Plain stand-in for in-app billing, which is not rebuilt here: it binds Google Play's billing
 * service by its intent but carries none of its purchase protocol, so it always answers unpaid.
 * Where no billing service resolves, as on this host, setup fails with "Billing unavailable";
 * where one binds, setup succeeds, the inventory holds no purchase and a purchase flow fails.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final String SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String SERVICE_PACKAGE = "com.android.vending";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Context context;
    private boolean debugLogging;
    private ServiceConnection connection;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                log("Billing service connected");
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful"));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                log("Billing service disconnected");
            }
        };
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                || !context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onIabSetupFinished(unavailable());
        }
    }

    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed"), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(unavailable(), null);
    }

    /** No purchase flow is ever started, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        if (connection != null) {
            context.unbindService(connection);
        }
        connection = null;
    }

    private static IabResult unavailable() {
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable");
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d("IabHelper", message);
        }
    }
}
