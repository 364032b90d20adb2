/*
 * Drives the QR scanner screen under Robolectric. Each test opens the scanner through the home
 * screen, then feeds it a decoded result directly through handleResult or a generated QR image
 * through the gallery picker, and checks the intent the scanner starts. The helpers chain:
 * openScanner returns a scanner with its start-up intents drained, scan pushes text in and asserts
 * that the next started activity is the result screen, and data pulls the parcelled QrData out of
 * that intent. The result screen and the browser are then built from those same intents to check
 * the title, copy, search and layout choices.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import messenger.messages.social.video.chat.don.Activities.NewMainActivity;
import messenger.messages.social.video.chat.don.QrScanner.BrowserActivity;
import messenger.messages.social.video.chat.don.QrScanner.DisplayResultActivity;
import messenger.messages.social.video.chat.don.QrScanner.QrData;
import messenger.messages.social.video.chat.don.QrScanner.QrScannerActivity;

/** The QR scanner (camera result and gallery image) and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    /**
     * The Result carries only the text and the QR format, with no raw bytes or points, so the
     * scanner's parsing sees just the string. The started intent is taken off Robolectric's queue,
     * so each call consumes it. A scan that starts nothing returns a null intent, and the helper
     * then fails on getComponent.
     */
    static Intent scan(QrScannerActivity scanner, String text) {
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        Intent result = shadowOf(scanner).getNextStartedActivity();
        assertEquals(DisplayResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /**
     * QrData travels as a Parcelable under the "DATA" key. If the extra is missing this returns
     * null, and the caller's first getter throws.
     */
    static QrData data(Intent result) {
        return result.getParcelableExtra("DATA");
    }

    /**
     * The scanner is reached through the home screen's entry rather than built directly, so the
     * intent that entry creates is tested too; setup runs create, start and resume.
     */
    static QrScannerActivity openScanner() {
        NewMainActivity home = Robolectric.setupActivity(NewMainActivity.class);
        home.findViewById(R.id.qrScannerEntry).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        QrScannerActivity scanner = Robolectric.buildActivity(QrScannerActivity.class, open).setup().get();
        // Without this clearing, the first scan would read the prompt's intent instead of the
        // result launch.
        shadowOf(scanner).clearNextStartedActivities(); // the camera permission prompt
        return scanner;
    }

    @Test
    public void eachKindOfCodeOpensTheResultWithItsTypeAndFieldsAndAnEmptyOneShowsTheError() {
        QrScannerActivity scanner = openScanner();
        // The numeric type codes are pinned exactly as the scanner emits them, so any renumbering
        // of result types breaks these asserts.
        QrData url = data(scan(scanner, "https://www.youtube.com/watch?v=1"));
        assertEquals(2, url.getType());
        assertEquals(5, url.getUrlType());
        assertEquals("https://www.youtube.com/watch?v=1", url.getUrl());

        // The vCard uses CRLF line ends. Its ADR value splits on semicolons into "", "", "1 Main
        // St", "Town", "", "123" and "X". The expected address drops the two leading empty parts
        // and joins the rest with commas, keeping the inner empty part, which gives "1 Main
        // St,Town,,123,X".
        QrData vcard = data(scan(scanner, "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ann Lee\r\nTEL:5551234\r\n"
                + "EMAIL:ann@example.org\r\nADR:;;1 Main St;Town;;123;X\r\nEND:VCARD\r\n"));
        assertEquals(1, vcard.getType());
        assertEquals("Ann Lee|5551234|ann@example.org|1 Main St,Town,,123,X", vcard.getFullName() + "|"
                + vcard.getPhnNumber() + "|" + vcard.getEmailId() + "|" + vcard.getAddress());

        // In MECARD a backslash escapes the comma, so the name is expected unescaped as "Lee,
        // Ann". The Java literal needs a double backslash to put one backslash into the text, and
        // the double semicolon ends the record.
        QrData mecard = data(scan(scanner, "MECARD:N:Lee\\, Ann;TEL:5551234;EMAIL:ann@example.org;ADR:1 Main St;;"));
        assertEquals(1, mecard.getType());
        assertEquals("Lee, Ann|5551234|ann@example.org|1 Main St", mecard.getFullName() + "|"
                + mecard.getPhnNumber() + "|" + mecard.getEmailId() + "|" + mecard.getAddress());

        // The three MATMSG fields are expected back as address, subject and body, joined with
        // pipes so that one assert checks all three.
        QrData mail = data(scan(scanner, "MATMSG:TO:ann@example.org;SUB:Hi;BODY:See you;;"));
        assertEquals(4, mail.getType());
        assertEquals("ann@example.org|Hi|See you", mail.getEmailId() + "|" + mail.getEmailSubject() + "|" + mail.getEmailBody());

        // The number sits between the first and second colon, and the message is everything after
        // the second colon.
        QrData sms = data(scan(scanner, "SMSTO:5551234:hello"));
        assertEquals(6, sms.getType());
        assertEquals("5551234|hello", sms.getPhnNumber() + "|" + sms.getMsg());

        QrData tel = data(scan(scanner, "tel:5551234"));
        assertEquals(5, tel.getType());
        assertEquals("5551234", tel.getPhnNumber());

        // Text that matches no other format gets type 0. Its url field holds the marker "DISCARD",
        // not null, so code that reads getUrl on a text result sees that string.
        QrData text = data(scan(scanner, "just some words"));
        assertEquals(0, text.getType());
        assertEquals("just some words", text.getText());
        assertEquals("DISCARD", text.getUrl());

        // handleResult is called directly rather than through scan, because an empty code starts
        // no activity and scan would fail on the null intent. Instead the scanner shows an alert
        // with the title "Invalid Qr Code".
        scanner.handleResult(new Result("", null, null, BarcodeFormat.QR_CODE));
        assertNull(shadowOf(scanner).getNextStartedActivity());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Invalid Qr Code", shadowOf(error).getTitle().toString());
    }

    @Test
    public void aQrImagePickedFromTheGalleryIsDecoded() throws Exception {
        QrScannerActivity scanner = openScanner();
        // The tap asks for read and write storage with request code 100. Robolectric shows no
        // system prompt, so the test supplies the answer itself.
        scanner.findViewById(R.id.mediaIv).performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(100, shadowOf(scanner).getLastRequestedPermission().requestCode);
        // Both permissions granted under the same code 100 makes the activity start its
        // ACTION_PICK intent for a result.
        scanner.onRequestPermissionsResult(100, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The QR is encoded at 1200 by 1200. The loop maps index i to column i % 1200 and row i /
        // 1200, so i = 1201 is column 1, row 1, and it paints set modules opaque black and all
        // others opaque white.
        BitMatrix matrix = new QRCodeWriter().encode("Hello from the gallery", BarcodeFormat.QR_CODE, 1200, 1200);
        int[] pixels = new int[1200 * 1200];
        for (int i = 0; i < pixels.length; i++) pixels[i] = matrix.get(i % 1200, i / 1200) ? 0xFF000000 : 0xFFFFFFFF;
        // The image is written to the app's files directory so that a file URI can point at it.
        // PNG at quality 100 is lossless, so the decoder sees sharp module edges.
        File image = new File(scanner.getFilesDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(pixels, 1200, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked image arrives as the data URI of a RESULT_OK reply to the same pick intent.
        // The scanner decodes it and starts the result screen with the text.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("Hello from the gallery", data(shadowOf(scanner).getNextStartedActivity()).getText());
    }

    @Test
    public void aRefusedStoragePromptIsNotRepeatedAndARefusedWriteStillOpensThePicker() {
        QrScannerActivity scanner = openScanner();
        scanner.findViewById(R.id.mediaIv).performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // This request is kept so that identity can later show that no second request was made.
        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        scanner.onRequestPermissionsResult(100, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A full denial neither asks again nor opens the picker.
        assertSame(asked, shadowOf(scanner).getLastRequestedPermission());
        assertNull(shadowOf(scanner).getNextStartedActivityForResult());
        // With read granted and write denied, the picker still opens.
        scanner.onRequestPermissionsResult(100, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Intent.ACTION_PICK, shadowOf(scanner).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void backWithAdsDisabledClosesTheScanner() {
        QrScannerActivity scanner = openScanner();
        // The flag is written before back so that the back handler reads it. Only the disabled
        // case is covered here.
        new ApplicationPrefs(scanner).setadDisable(true);
        scanner.onBackPressed();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theResultScreenCopiesTheTextAndSearchesItInTheBrowser() {
        QrScannerActivity scanner = openScanner();
        // The intent from scan feeds the result screen directly, so the QrData parcel arrives
        // exactly as the scanner wrote it.
        DisplayResultActivity result = Robolectric.buildActivity(DisplayResultActivity.class,
                scan(scanner, "qr words")).setup().get();
        // A plain-text result is titled "Text" and lists a single row.
        assertEquals("Text", ((TextView) result.findViewById(R.id.toolbarTitle)).getText().toString());
        RecyclerView rows = result.findViewById(R.id.dataRcv);
        assertEquals(1, rows.getAdapter().getItemCount());

        result.findViewById(R.id.copyTextLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("qr words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Search passes isLink as false and the raw text under "url". Because getBooleanExtra
        // defaults to true here, the assert also fails if the extra is missing.
        result.findViewById(R.id.searchTextLayout).performClick();
        Intent search = shadowOf(result).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), search.getComponent().getClassName());
        assertFalse(search.getBooleanExtra("isLink", true));
        assertEquals("qr words", search.getStringExtra("url"));
        // The browser turns text that is not a link into a search URL and percent-encodes the
        // space, so "qr words" becomes "qr%20words".
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, search).setup().get();
        assertEquals("https://www.google.com/search?q=qr%20words",
                shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());

        // An SMS result shows the SMS layout and hides the phone layout, so the visible layout
        // depends on the result type.
        DisplayResultActivity sms = Robolectric.buildActivity(DisplayResultActivity.class,
                scan(scanner, "SMSTO:5551234:hi")).setup().get();
        assertEquals(View.VISIBLE, sms.findViewById(R.id.smsTypeLayout).getVisibility());
        assertEquals(View.GONE, sms.findViewById(R.id.phnTypeLayout).getVisibility());
    }
}
