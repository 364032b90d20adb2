package messenger.messages.social.video.chat.don.iab.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing through Google Play's billing service (API version 3), bound by its intent. Where no
 * such service resolves, setup reports a failure result and nothing can be bought. A purchase counts
 * only when its signature verifies against the public key given to the constructor; without a key
 * none does.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_SETUP_NOT_DONE = -1005;

    static final String SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String SERVICE_PACKAGE = "com.android.vending";
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    static final int API_VERSION = 3;
    static final String ITEM_TYPE_INAPP = "inapp";
    // The service interface's calls, in the order it declares them, from FIRST_CALL_TRANSACTION.
    static final int CALL_IS_BILLING_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION;
    static final int CALL_GET_BUY_INTENT = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int CALL_GET_PURCHASES = IBinder.FIRST_CALL_TRANSACTION + 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Context mContext;
    private final String mSignatureBase64;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog;
    private boolean mSetupDone;
    private boolean mDisposed;
    private ServiceConnection mServiceConn;
    private IBinder mService;
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        if (mContext.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing unavailable: no billing service on this device"));
            return;
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (mDisposed) return;
                mService = service;
                int response;
                try {
                    Parcel reply = call(CALL_IS_BILLING_SUPPORTED, ITEM_TYPE_INAPP);
                    response = reply.readInt();
                    reply.recycle();
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
                logDebug("Billing supported: " + response);
                listener.onIabSetupFinished(new IabResult(response,
                        mSetupDone ? "Setup successful" : "Billing unavailable"));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
                mSetupDone = false;
            }
        };
        if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing unavailable: the billing service does not bind"));
        }
    }

    /** Reads the owned purchases off the main thread and answers on it. Sku details are not read. */
    public void queryInventoryAsync(boolean querySkuDetails, final QueryInventoryFinishedListener listener) {
        new Thread(() -> {
            Inventory inv = new Inventory();
            IabResult result = queryPurchases(inv);
            mHandler.post(() -> {
                if (!mDisposed) listener.onQueryInventoryFinished(result, inv);
            });
        }).start();
    }

    private IabResult queryPurchases(Inventory inv) {
        if (!mSetupDone) return new IabResult(IABHELPER_SETUP_NOT_DONE, "Billing is not set up");
        String token = null;
        do {
            Bundle owned;
            try {
                owned = callForBundle(CALL_GET_PURCHASES, ITEM_TYPE_INAPP, token);
            } catch (RemoteException e) {
                return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while querying purchases");
            }
            int response = responseCode(owned);
            if (response != BILLING_RESPONSE_RESULT_OK) return new IabResult(response, "Error querying purchases");
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data == null || signatures == null || data.size() != signatures.size()) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase list");
            }
            for (int i = 0; i < data.size(); i++) {
                Purchase p = verifiedPurchase(data.get(i), signatures.get(i));
                if (p == null) return new IabResult(IABHELPER_VERIFICATION_FAILED, "Purchase signature verification failed");
                inv.addPurchase(p);
            }
            token = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(token));
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed");
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (!mSetupDone) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SETUP_NOT_DONE, "Billing is not set up"), null);
            return;
        }
        try {
            Bundle buy = callForBundle(CALL_GET_BUY_INTENT, sku, ITEM_TYPE_INAPP, "");
            int response = responseCode(buy);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception"), null);
        } catch (IntentSender.SendIntentException e) {
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent"), null);
        }
    }

    /** Completes a purchase flow started with this request code; false for any other result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data"), null);
            return true;
        }
        int response = responseCode(data.getExtras());
        if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
            int code = resultCode == Activity.RESULT_CANCELED && response == BILLING_RESPONSE_RESULT_OK
                    ? BILLING_RESPONSE_RESULT_USER_CANCELED : response;
            listener.onIabPurchaseFinished(new IabResult(code, "Purchase not completed"), null);
            return true;
        }
        Purchase purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
                data.getStringExtra("INAPP_DATA_SIGNATURE"));
        if (purchase == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed"), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful"), purchase);
        }
        return true;
    }

    public void dispose() {
        mDisposed = true;
        mSetupDone = false;
        mPurchaseListener = null;
        if (mServiceConn != null) mContext.unbindService(mServiceConn);
        mServiceConn = null;
        mService = null;
    }

    private Purchase verifiedPurchase(String purchaseData, String signature) {
        if (TextUtils.isEmpty(mSignatureBase64) || TextUtils.isEmpty(purchaseData) || TextUtils.isEmpty(signature)) {
            return null;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(purchaseData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT)) ? new Purchase(purchaseData, signature) : null;
        } catch (Exception e) {
            logDebug("Purchase not verified: " + e);
            return null;
        }
    }

    private static int responseCode(Bundle b) {
        Object o = b == null ? null : b.get("RESPONSE_CODE");
        if (o == null) return BILLING_RESPONSE_RESULT_OK;
        if (o instanceof Number) return ((Number) o).intValue();
        return BILLING_RESPONSE_RESULT_ERROR;
    }

    /** One call of the service interface: the API version, this package, then the given strings. */
    private Parcel call(int code, String... args) throws RemoteException {
        IBinder service = mService;
        if (service == null) throw new RemoteException("Billing service not connected");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(API_VERSION);
            data.writeString(mContext.getPackageName());
            for (String arg : args) data.writeString(arg);
            service.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private Bundle callForBundle(int code, String... args) throws RemoteException {
        Parcel reply = call(code, args);
        try {
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d("IabHelper", msg);
    }
}
