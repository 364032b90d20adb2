/*
 * Runs a live camera QR scanner with a flash toggle and a gallery-image option, classifies the
 * decoded text and opens DisplayResultActivity with a QrData describing it. Camera frames reach
 * handleResult through ZXingScannerView's callback. Gallery images go through a storage permission
 * request, the image picker, onActivityResult and readQrFromImage, which decodes the bitmap with
 * ZXing. Both paths meet in resultType, which picks a type code from the text's prefix. The camera
 * starts in onResume and stops in onPause; the interstitial loaded in onCreate is loaded again
 * when back is pressed.
 */
package messenger.messages.social.video.chat.don.QrScanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import it.auron.library.mecard.MeCard;
import it.auron.library.mecard.MeCardParser;

import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import messenger.messages.social.video.chat.don.Activities.BaseActivity;
import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.Helper.AnalyticsManager;
import messenger.messages.social.video.chat.don.R;

public class QrScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler{

    @BindView(R.id.flashIv)
    ImageView flashIv;

    @BindView(R.id.mediaIv)
    ImageView mediaIv;

    @BindView(R.id.scannerView)
    ZXingScannerView scannerView;

    /**
     * Passed to the image picker. onActivityResult never compares against it, so any RESULT_OK
     * reply with data is treated as a picked image.
     */
    static int GALLERY_IMAGE_REQ_CODE = 102;
    /**
     * True while the torch is on; the flash listener flips it together with the icon, so the two
     * must stay in step.
     */
    boolean flashState = false;
    private LinearLayout nativeAdArea;
    /**
     * Created in loadNativeBigNativeAd during onCreate; onBackPressed reads it without a null
     * check.
     */
    ApplicationPrefs applicationPrefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);

        // Fills the @BindView fields, so it must follow setContentView.
        ButterKnife.bind(this);

        nativeAdArea = findViewById(R.id.nativeAdLayout);

        // Camera access is requested with code 122, which onRequestPermissionsResult does not
        // branch on; the camera itself is started in onResume.
        ActivityCompat.requestPermissions(QrScannerActivity.this,
                new String[]{Manifest.permission.CAMERA},122);
        nativeAdArea.setVisibility(View.VISIBLE);
        // Sets up applicationPrefs and mInterstitialAd, which onBackPressed and onDestroy both
        // rely on.
        loadNativeBigNativeAd();


        // The same event name and QR_click value are sent to both analytics calls, once as a
        // Bundle and once as a map.
        flashIv.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("QR_click","Light");
            AnalyticsManager.logEvent("Home_Click_Explore_QR_Scanner",bundle);
            HashMap<String, Object> map =
                    new HashMap<>();
            map.put("QR_click", "Light");
            AnalyticsManager.pushCTEventWithParams("Home_Click_Explore_QR_Scanner",map);

            // The icon shows what the next tap will do: flash-off art while the light is on,
            // flash-on art while it is off.
            if (!flashState){
                flashIv.setBackgroundResource(R.drawable.ic_flash_off_white);
                Toast.makeText(this, "Flashlight turned on", Toast.LENGTH_SHORT).show();
                scannerView.setFlash(true);
                flashState = true;
            }else {
                flashIv.setBackgroundResource(R.drawable.ic_flash_on_white);
                Toast.makeText(this, "Flashlight turned off", Toast.LENGTH_SHORT).show();
                scannerView.setFlash(false);
                flashState = false;
            }
        });
        mediaIv.setOnClickListener(view -> {
            Log.e("TAG", "onCreate:12313 ");
            // From API 23 storage access is a runtime permission, so picking waits for the result
            // under code 100. Older versions grant it at install time and pick at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                ActivityCompat.requestPermissions(QrScannerActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
            }else {
                pickGalleryImage();
            }
        });
    }

    /**
     * Branches are tried in order and the first match wins. Each sends a QrData to
     * DisplayResultActivity with type 2 for web links, 1 for vCard or MeCard contacts, 3 for
     * mailto, 4 for MATMSG mail, 6 for SMSTO, 5 for tel and 0 for plain text.
     */
    private void resultType(Result result){

        // Parse exceptions are caught and printed here, and end in the error dialog instead of a
        // result screen.
        try {
            String data = result.getText();

            QrData qrMdl = new QrData();

            // Only the http test ignores case; the other prefixes must appear in lower case.
            // Anything else still counts as a link if the trimmed text fully matches
            // Patterns.WEB_URL. Text such as "fb rocks" lands here too because of the fb prefix.
            if (data.toLowerCase().startsWith("http")
                    ||data.startsWith("https")
                    ||data.startsWith("www")
                    ||data.startsWith("facebook")
                    ||data.startsWith("fb")
                    ||data.startsWith("youtube")
                    ||data.startsWith("twitter")
                    ||data.startsWith("instagram")
                    ||data.startsWith("play.google")
                    ||Patterns.WEB_URL.matcher(data.trim()).matches()){


                qrMdl.setType(2);
                qrMdl.setUrl(data);
                qrMdl.setUrlType(determineUrlType(data));

                Intent intent = new Intent(this, DisplayResultActivity.class);
                intent.putExtra("DATA", qrMdl);
                startActivity(intent);

            }else if (data.toLowerCase().contains("vcard")){
                qrMdl.setType(1);
                // Only the first card found in the text is used.
                VCard vCard = Ezvcard.parse(data).first();

                // Name priority is FN first, then the family name with the given name in front
                // when present, then the given name alone. For example, given "Ann" and family
                // "Lee" with no FN gives "Ann Lee".
                if (vCard.getFormattedName() != null) {
                    Log.e("QrScannerActivity", "resultType: FN" + vCard.getFormattedName().getValue());
                    qrMdl.setFullName(vCard.getFormattedName().getValue());
                } else if (vCard.getStructuredName().getFamily() != null) {
                    Log.e("QrScannerActivity", "resultType: NF" + vCard.getStructuredName().getFamily());
                    qrMdl.setFullName(vCard.getStructuredName().getFamily());
                    if (vCard.getStructuredName().getGiven() != null) {
                        Log.e("QrScannerActivity", "resultType: NGF" + vCard.getStructuredName().getGiven());
                        qrMdl.setFullName(vCard.getStructuredName().getGiven() + " " + vCard.getStructuredName().getFamily());
                    }
                } else if (vCard.getStructuredName().getGiven() != null) {
                    Log.e("QrScannerActivity", "resultType: NGF" + vCard.getStructuredName().getGiven());
                    qrMdl.setFullName(vCard.getStructuredName().getGiven());
                }
                if (vCard.getExtendedProperty("N") != null) {
                    Log.e("QrScannerActivity", "resultType raw: " + vCard.getExtendedProperty("N").getValue());
                }

                // Each non-empty email overwrites the previous one, so the last non-empty email in
                // the card is kept; phone numbers below work the same way.
                for (int i = 0; i < vCard.getEmails().size(); i++) {
                    Log.e("QrScannerActivity", "resultType EMAIL : " + vCard.getEmails().get(i).getValue());
                    if (!vCard.getEmails().get(i).getValue().isEmpty()){
                        qrMdl.setEmailId(vCard.getEmails().get(i).getValue());
                    }
                }
                Log.e("QrScannerActivity", "resultType: E" + vCard.getEmails().toString());

                for (int i = 0; i < vCard.getTelephoneNumbers().size(); i++) {
                    Log.e("QrScannerActivity", "resultType: PHN " + vCard.getTelephoneNumbers().get(i).getText());
                    if (!vCard.getTelephoneNumbers().get(i).getText().isEmpty()){
                        qrMdl.setPhnNumber(vCard.getTelephoneNumbers().get(i).getText());
                    }
                }
                Log.e("QrScannerActivity", "resultType: P" + vCard.getTelephoneNumbers().toString());

                // Each address is flattened as street,locality,region,postal code,country. Every
                // address overwrites the previous one, so only the final one survives, even if all
                // its parts are empty (",,,,").
                for (int i = 0; i < vCard.getAddresses().size(); i++) {
                    Log.e("QrScannerActivity", "resultType: " + getStringFromList(vCard.getAddresses().get(i).getStreetAddresses()) + "," + getStringFromList(vCard.getAddresses().get(i).getLocalities()) + "," + getStringFromList(vCard.getAddresses().get(i).getRegions()) + "," + getStringFromList(vCard.getAddresses().get(i).getPostalCodes()) + "," + getStringFromList(vCard.getAddresses().get(i).getCountries()));
                    qrMdl.setAddress(getStringFromList(vCard.getAddresses().get(i).getStreetAddresses()) + "," + getStringFromList(vCard.getAddresses().get(i).getLocalities()) + "," + getStringFromList(vCard.getAddresses().get(i).getRegions()) + "," + getStringFromList(vCard.getAddresses().get(i).getPostalCodes()) + "," + getStringFromList(vCard.getAddresses().get(i).getCountries()));
                }
                Log.e("QrScannerActivity", "resultType: ADR" + vCard.getAddresses().toString());

                Intent intent = new Intent(this, DisplayResultActivity.class);
                intent.putExtra("DATA", qrMdl);
                startActivity(intent);

            }else if (data.toLowerCase().startsWith("mailto")){
                String emailTo = data.substring(7);
                qrMdl.setType(3);
                qrMdl.setEmailId(emailTo);

                Intent intent = new Intent(this, DisplayResultActivity.class);
                intent.putExtra("DATA", qrMdl);
                startActivity(intent);
            }else if (data.toLowerCase().startsWith("matmsg")){
                // A provisional value, replaced in the loop below once the MATMSG:TO: part is
                // found.
                String emailId = data.substring(7);
                qrMdl.setType(4);
                qrMdl.setEmailId(emailId);
                String[] infoSplit = data.split(";");
                for (String s : infoSplit) {
                    if (s.toLowerCase().startsWith("matmsg")) {
                        qrMdl.setEmailId(s.substring(10));
                    } else if (s.toLowerCase().startsWith("sub")) {
                        qrMdl.setEmailSubject(s.substring(4));
                    } else if (s.toLowerCase().startsWith("body")) {
                        qrMdl.setEmailBody(s.substring(5));
                    }
                }
                Intent intent = new Intent(this, DisplayResultActivity.class);
                intent.putExtra("DATA", qrMdl);
                startActivity(intent);
            }else if (data.toLowerCase().startsWith("smsto")){
                qrMdl.setType(6);

                // For "SMSTO:5551234:Hello" this gives number "5551234" and message "Hello". A
                // message that itself holds a colon keeps only the part before that colon.
                String[] details = data.split(":");
                if (details.length >= 2) qrMdl.setPhnNumber(details[1]);
                if (details.length >= 3) qrMdl.setMsg(details[2]);

                Intent intent = new Intent(this, DisplayResultActivity.class);
                intent.putExtra("DATA", qrMdl);
                startActivity(intent);
            }else if (data.startsWith("tel")){
                String[] details = data.split(":");
                qrMdl.setType(5);
                qrMdl.setPhnType(0);
                qrMdl.setPhnNumber(details[1]);

                Intent intent = new Intent(this, DisplayResultActivity.class);
                intent.putExtra("DATA", qrMdl);
                startActivity(intent);
            }else if (data.toLowerCase().startsWith("mecard")){
                MeCard meCard = MeCardParser.parse(data);
                qrMdl.setType(1);
                if (meCard.getName() != null){
                    qrMdl.setFullName(meCard.getName());
                }

                if (meCard.getEmail() != null){
                    qrMdl.setEmailId(meCard.getEmail());
                }

                if (meCard.getAddress() != null){
                    qrMdl.setAddress(meCard.getAddress());
                }

                if (meCard.getTelephones() != null && meCard.getTelephones().size() > 0){
                    for (int i=0; i<meCard.getTelephones().size(); i++){
                        // A number is kept only if it is non-empty and matches Patterns.PHONE, and
                        // the last such number wins.
                        if (!meCard.getTelephones().get(i).isEmpty() && Patterns.PHONE.matcher(meCard.getTelephones().get(i)).matches())
                            qrMdl.setPhnNumber(meCard.getTelephones().get(i));
                    }
                }

                Intent intent = new Intent(this, DisplayResultActivity.class);
                intent.putExtra("DATA", qrMdl);
                startActivity(intent);
            }else {
                // Fallback for text matching no earlier branch, shown as plain text.
                qrMdl.setType(0);
                qrMdl.setText(data);

                Intent intent = new Intent(this, DisplayResultActivity.class);
                intent.putExtra("DATA", qrMdl);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog();
        }
    }

    private void loadNativeBigNativeAd() {

        if (applicationPrefs == null) {
            applicationPrefs = new ApplicationPrefs(this);
        }

        loadInterstitialAd();
    }

    /**
     * ZXingScannerView calls this with each decoded frame. Empty text goes straight to the error
     * dialog without parsing.
     */
    @Override
    public void handleResult(Result result) {
        if (!result.getText().isEmpty()){
            try {
                resultType(result);
            } catch (Exception e) {
                showErrorDialog();
            }
        }else {
            showErrorDialog();
        }
        // Resumes the preview after every result, valid or not, so the next code can be scanned.
        scannerView.resumeCameraPreview(this);
    }

    /**
     * Joins items with " , ", so ["1 Main St", "Apt 2"] gives "1 Main St , Apt 2". A single item
     * comes back alone, and an empty list gives "".
     */
    private String getStringFromList(List<String> stringList){
        String result = "";
        for (int i = 0; i < stringList.size(); i++) {
            if (i != stringList.size() - 1){
                result += stringList.get(i) + " , ";
            }else {
                result += stringList.get(i);
            }
        }
        return result;
    }

    private int determineUrlType(String url){

        if (url.toLowerCase().contains("facebook") ||
                url.toLowerCase().contains("fb")){
            return 1;
        }else if (url.toLowerCase().contains("youtube")||url.toLowerCase().contains("youtu.be")){
            return 5;
        }else if (url.toLowerCase().contains("twitter.com")){
            return 3;
        }else if (url.toLowerCase().contains("instagram.com")){
            return 2;
        }else if (url.toLowerCase().contains("play.google.com")){
            return 4;
        }else {
            return 0;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100 && grantResults.length > 0){
            boolean readPerm = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // Only the read result counts. The picker only reads the picked image (it is copied
            // into the app's own cache), so the write permission, which newer versions refuse, is
            // not waited for.
            if (readPerm){
                pickGalleryImage();
            }else {
                Toast.makeText(this, "Storage permission denied", Toast.LENGTH_SHORT).show();
            }
        }

        // Once the storage request returns, the scanner is registered again and the camera
        // restarted if camera permission is held, whatever the storage answer was.
        if (requestCode == 100){
            if (checkCamPermission()){
                scannerView.setResultHandler(this);
                startCam();
            }
        }
    }

    /**
     * Outside an IPC call this checks the app's own permission.
     */
    private boolean checkCamPermission() {
        return (checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked. A cancelled pick does nothing, and any other non-OK
        // result shows a toast.
        if (resultCode == Activity.RESULT_OK){
            if (data != null){
                String filePath = ImagePicker.Companion.getFilePath(data);
                readQrFromImage(filePath);
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            Toast.makeText(QrScannerActivity.this, "Something's gone wrong!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * If BitmapFactory cannot decode the path it returns null, and if the picture has no QR code
     * decode throws. Both cases end in the error dialog through the catch.
     */
    private void readQrFromImage(String filePath){
        try {
            //Read image into Bitmap
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);

            // Holds one ARGB int per pixel, row by row, so a 1080 by 1080 image fills 1,166,400
            // entries.
            int[] intArr = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(intArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            Reader qrReader = new QRCodeReader();
            LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArr);

            // HybridBinarizer turns luminance into black and white using local thresholds before
            // QRCodeReader searches the image.
            BinaryBitmap binaryImage = new BinaryBitmap(new HybridBinarizer(source));
            Result result = qrReader.decode(binaryImage);
            if (!result.getText().isEmpty()){
                resultType(result);
            }else {
                showErrorDialog();
            }
        } catch (Exception e) {
            showErrorDialog();
        }
    }

    /**
     * Limits the picker to the gallery and asks it to cap the image at 1080 by 1080; the picked
     * file arrives in onActivityResult. Errors from building or starting the picker are only
     * printed.
     */
    private void pickGalleryImage(){
        try {
            ImagePicker.Builder builder = ImagePicker.Companion.with(this);

            builder.galleryOnly();
            builder.maxResultSize(1080,1080);
            builder.start(GALLERY_IMAGE_REQ_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back and outside taps cannot close the dialog. OK dismisses it and resumes the camera
     * preview.
     */
    private void showErrorDialog(){
        new AlertDialog.Builder(this)
                .setTitle("Invalid Qr Code")
                .setMessage("Qr code doesn't have any valid data.Please try scanning other codes.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    scannerView.resumeCameraPreview(QrScannerActivity.this);
                })
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity before starting the camera, so decoded frames reach
        // handleResult.
        scannerView.setResultHandler(this);
        startCam();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground, including while
        // DisplayResultActivity is on top.
        stopCam();
    }

    private void stopCam() {
        scannerView.stopCamera();
    }

    private void startCam() {
        scannerView.startCamera();
    }

    private InterstitialAd mInterstitialAd;

    @Override
    public void onDestroy() {
        // Set during onCreate, so it is non-null here; the ad is destroyed before the activity.
        mInterstitialAd.destroy();
        super.onDestroy();
    }

    private void loadInterstitialAd() {
        // Created with the placement id from string resources and loaded at once; onBackPressed
        // loads it again with a listener attached.
        mInterstitialAd = new InterstitialAd(QrScannerActivity.this, getString(R.string.fbinterstrial_id));
        mInterstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super. With ads enabled, the screen closes only from the listener,
        // after the ad is dismissed or fails; with ads disabled it closes at once.
        if (!applicationPrefs.isAdDisable()) {
            final ProgressDialog progressDialog;
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading Ads....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner covers the wait for the ad and is dismissed when it loads or fails.
            progressDialog.show();


            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    progressDialog.dismiss();
                    // Shows the ad as soon as it has loaded; closing it triggers
                    // onInterstitialDismissed.
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // This load carries the listener, so the callbacks above fire for it.
            mInterstitialAd.loadAd(
                    mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } else {
            finish();
        }
    }
}
