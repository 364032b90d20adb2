/*
 * Shows the content of a scanned QR code and offers the actions that fit its kind. onCreate binds
 * the views, reads a parcelable QrData from the "DATA" extra and hands its integer type to
 * setTypeTitle. setTypeTitle picks the toolbar title, icon and the one visible action panel, fills
 * the RecyclerView rows and wires click listeners to small helpers that build Android intents for
 * dialing, mail, SMS, contact insert, sharing, the clipboard and the in-app browser. A native
 * banner ad is inflated once it loads, and an interstitial created at start is loaded and shown on
 * back unless ads are disabled in prefs.
 */
package messenger.messages.social.video.chat.don.QrScanner;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import messenger.messages.social.video.chat.don.Activities.BaseActivity;
import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.R;

public class DisplayResultActivity extends BaseActivity {

    @BindView(R.id.backArrow)
    ImageView backArrow;

    @BindView(R.id.dataRcv)
    RecyclerView dataRcv;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.qrTypeIv)
    ImageView qrTypeIv;

    @BindView(R.id.searchTextLayout)
    LinearLayout searchTextLayout;

    @BindView(R.id.shareTextLayout)
    LinearLayout shareTextLayout;

    @BindView(R.id.copyTextLayout)
    LinearLayout copyTextLayout;

    @BindView(R.id.textTypeLayout)
    LinearLayout textTypeLayout;

    @BindView(R.id.searchUrlLayout)
    LinearLayout searchUrlLayout;


    @BindView(R.id.copyUrlLayout)
    LinearLayout copyUrlLayout;

    @BindView(R.id.shareUrlLayout)
    LinearLayout shareUrlLayout;


    @BindView(R.id.urlTypeLayout)
    LinearLayout urlTypeLayout;


    @BindView(R.id.sendMailLayout)
    LinearLayout sendMailLayout;

    @BindView(R.id.shareEmailLayout)
    LinearLayout shareEmailLayout;

    @BindView(R.id.mailTypeLayout)
    LinearLayout mailTypeLayout;


    @BindView(R.id.callVcardLayout)
    LinearLayout callVcardLayout;

    @BindView(R.id.shareVcardLayout)
    LinearLayout shareVcardLayout;

    @BindView(R.id.addVcardLayout)
    LinearLayout addVcardLayout;

    @BindView(R.id.sendVcardEmailLayout)
    LinearLayout sendVcardEmailLayout;

    @BindView(R.id.vCardTypeLayout)
    LinearLayout vCardTypeLayout;

    @BindView(R.id.callPhnLayout)
    LinearLayout callPhnLayout;

    @BindView(R.id.sharePhnLayout)
    LinearLayout sharePhnLayout;

    @BindView(R.id.addPhnLayout)
    LinearLayout addPhnLayout;

    @BindView(R.id.phnTypeLayout)
    LinearLayout phnTypeLayout;


    @BindView(R.id.sendSmsLayout)
    LinearLayout sendSmsLayout;

    @BindView(R.id.shareSmsLayout)
    LinearLayout shareSmsLayout;


    @BindView(R.id.smsTypeLayout)
    LinearLayout smsTypeLayout;

    /**
     * Parsed scan result from the intent; the contact and SMS cases overwrite "DISCARD" fields
     * with empty strings, so the listeners they attach read the blanked values.
     */
    QrData qrData;

    /**
     * Display name for the contact share and add-contact actions; stays "" when both name fields
     * are "DISCARD", and ends as the full name when both are present because that check runs
     * second.
     */
    String name="";

    /**
     * Replaced by whichever case of setTypeTitle runs; each case builds a fresh adapter over its
     * own row list.
     */
    DetailsAdapter detailsAdapter;
    /**
     * Created in loadInterstitialAd during onCreate; onBackPressed and onDestroy both dereference
     * it, so they rely on onCreate having reached that call.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Also created in loadInterstitialAd; onBackPressed reads isAdDisable from it to decide
     * whether an interstitial is attempted.
     */
    ApplicationPrefs applicationPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_result);
        ButterKnife.bind(this);
        // Must run before any back press or destroy, since it is where mInterstitialAd and
        // applicationPrefs get their values.
        loadInterstitialAd();

        // Vertical, non-reversed list, so detail rows appear top to bottom in the order each case
        // adds them.
        dataRcv.setLayoutManager(new LinearLayoutManager(DisplayResultActivity.this, RecyclerView.VERTICAL, false));


        // The arrow goes through onBackPressed rather than finish, so the interstitial flow
        // applies to it as well.
        backArrow.setOnClickListener(v -> {
            onBackPressed();

        });

        // The caller must supply this extra under the key "DATA"; setTypeTitle reads qrData
        // without a null check.
        qrData = getIntent().getParcelableExtra("DATA");

        // Needs both the ButterKnife binding and qrData in place, since it sets bound views and
        // reads the parsed fields.
        setTypeTitle(qrData.getType());

        // Assigned to the field before the load starts so onAdLoaded can compare the delivered ad
        // against it by identity.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fbbanner_id));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Loading is asynchronous: inflateAd runs later from onAdLoaded on success, while onError
        // does nothing and the container stays empty.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }

    /**
     * Declared here but set in onCreate; the listener's identity check and onDestroy both read it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;


    /**
     * Builds the banner from native_banner_ad_unit, adds it to the adViewSocial container, fills
     * the texts from ad metadata and registers the views for clicks. Unregistering first detaches
     * this ad object from any views it was bound to before.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.adViewSocial);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        // addView appends; the container's existing children are not removed here.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(DisplayResultActivity.this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared first so only this one options view sits in it, at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed as the media view, and only the title and button in
        // clickableViews respond to taps.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);


    }

    /**
     * Type codes handled: 0 text, 1 contact, 2 url, 3 email address only, 4 email with subject and
     * body, 5 phone, 6 SMS. Each case shows exactly one of the six action panels and hides the
     * other five; any other value matches no case, so no adapter, title or listeners are set.
     */
    private void setTypeTitle(int type) {

        switch (type) {

            case 0:
                toolbarTitle.setText("Text");
                textTypeLayout.setVisibility(View.VISIBLE);
                urlTypeLayout.setVisibility(View.GONE);
                mailTypeLayout.setVisibility(View.GONE);
                vCardTypeLayout.setVisibility(View.GONE);
                phnTypeLayout.setVisibility(View.GONE);
                smsTypeLayout.setVisibility(View.GONE);

                // A single row with an empty label, so only the raw text is shown.
                List<Details> dataArraylist = new ArrayList<>();
                dataArraylist.add(new Details("", qrData.getText()));

                // The cast holds because the list was created as an ArrayList two lines above.
                detailsAdapter = new DetailsAdapter(DisplayResultActivity.this, (ArrayList<Details>) dataArraylist);
                dataRcv.setAdapter(detailsAdapter);

                copyTextLayout.setOnClickListener(v -> {

                    copyToClipboard(qrData.getText());

                });

                searchTextLayout.setOnClickListener(v -> {


                    // Passes isLink false, whereas the Url case passes true for the same extra.
                    browserActivity(false, qrData.getText());

                });

                shareTextLayout.setOnClickListener(v -> {

                    shareData(qrData.getText());

                });
                qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_blue));

                break;

            case 1:
                toolbarTitle.setText("Contact");
                textTypeLayout.setVisibility(View.GONE);
                urlTypeLayout.setVisibility(View.GONE);
                mailTypeLayout.setVisibility(View.GONE);
                vCardTypeLayout.setVisibility(View.VISIBLE);
                phnTypeLayout.setVisibility(View.GONE);
                smsTypeLayout.setVisibility(View.GONE);


                List<Details> dataVcardArraylist = new ArrayList<>();

                // A field equal to "DISCARD" gets no row; name and full name each add their own
                // "Name : " row, so both appear when both are set.
                if(!qrData.getName().equals("DISCARD")){

                    name=qrData.getName();

                    dataVcardArraylist.add(new Details("Name : ", qrData.getName()));

                }

                if(!qrData.getFullName().equals("DISCARD")){

                    name=qrData.getFullName();

                    dataVcardArraylist.add(new Details("Name : ", qrData.getFullName()));


                }

                if (!qrData.getPhnNumber().equals("DISCARD")) {

                    dataVcardArraylist.add(new Details("Phn : ", qrData.getPhnNumber()));


                }else {

                    // Blanked so the dial, share and add actions get "" instead of the marker;
                    // callNumber then builds just "tel:".
                    qrData.setPhnNumber("");

                }

                if (!qrData.getEmailId().equals("DISCARD")) {

                    dataVcardArraylist.add(new Details("Email Id : ", qrData.getEmailId()));


                }else {

                    qrData.setEmailId("");

                }

                // The address is only displayed; no action uses it, so it is not blanked when
                // discarded.
                if (!qrData.getAddress().equals("DISCARD")) {

                    dataVcardArraylist.add(new Details("Addr : ", qrData.getAddress()));


                }




                detailsAdapter = new DetailsAdapter(DisplayResultActivity.this, (ArrayList<Details>) dataVcardArraylist);
                dataRcv.setAdapter(detailsAdapter);

                callVcardLayout.setOnClickListener(v -> {

                    callNumber(qrData.getPhnNumber());

                });


                shareVcardLayout.setOnClickListener(v -> {

                    // Example: name "Ann", blanked email, phone "555" gives "Ann\n\n555" before
                    // shareData appends its footer.
                    shareData(name+"\n"+qrData.getEmailId()+"\n"+qrData.getPhnNumber());

                });

                addVcardLayout.setOnClickListener(v -> {

                    // All three arguments are non-null here, even when blanked to "", so
                    // saveContact puts every extra on the intent.
                    saveContact(name, qrData.getEmailId(), qrData.getPhnNumber());

                });


                sendVcardEmailLayout.setOnClickListener(v -> {

                    sendMail(qrData.getEmailId(), "", "");

                });
                qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_contact_type_blue));

                break;


            case 2:
                toolbarTitle.setText("Url");
                textTypeLayout.setVisibility(View.GONE);
                urlTypeLayout.setVisibility(View.VISIBLE);
                mailTypeLayout.setVisibility(View.GONE);
                vCardTypeLayout.setVisibility(View.GONE);
                phnTypeLayout.setVisibility(View.GONE);
                smsTypeLayout.setVisibility(View.GONE);


                List<Details> dataUrlArraylist = new ArrayList<>();
                dataUrlArraylist.add(new Details("Url : ", qrData.getUrl()));


                detailsAdapter = new DetailsAdapter(DisplayResultActivity.this, (ArrayList<Details>) dataUrlArraylist);
                dataRcv.setAdapter(detailsAdapter);

                copyUrlLayout.setOnClickListener(v -> {

                    copyToClipboard(qrData.getUrl());

                });

                searchUrlLayout.setOnClickListener(v -> {


                    browserActivity(true, qrData.getUrl());

                });

                shareUrlLayout.setOnClickListener(v -> {

                    shareData(qrData.getUrl());

                });
                qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_link_blue));

                // urlType values 0 to 5 choose the icon; any other value keeps the link icon set
                // just above.
                int urlType = qrData.getUrlType();

                if (urlType == 0) {

                    qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_link_blue));

                } else if (urlType == 1) {

                    qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_fb_blue));

                } else if (urlType == 2) {
                    qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_instagram_blue));
                } else if (urlType == 3) {
                    qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_twitter_blue));

                } else if (urlType == 4) {
                    qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_google_play_blue));

                } else if (urlType == 5) {
                    qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_youtube_blue ));

                }
                break;

            case 3:

                // Address-only mail: sendMail gets empty subject and body.
                toolbarTitle.setText("Email");
                textTypeLayout.setVisibility(View.GONE);
                urlTypeLayout.setVisibility(View.GONE);
                mailTypeLayout.setVisibility(View.VISIBLE);
                vCardTypeLayout.setVisibility(View.GONE);
                phnTypeLayout.setVisibility(View.GONE);
                smsTypeLayout.setVisibility(View.GONE);

                List<Details> dataMailArraylist = new ArrayList<>();
                dataMailArraylist.add(new Details("Email Id : ", qrData.getEmailId()));


                detailsAdapter = new DetailsAdapter(DisplayResultActivity.this, (ArrayList<Details>) dataMailArraylist);
                dataRcv.setAdapter(detailsAdapter);


                sendMailLayout.setOnClickListener(v -> {

                    sendMail(qrData.getEmailId(), "", "");

                });


                shareEmailLayout.setOnClickListener(v -> {

                    shareData(qrData.getEmailId());

                });
                qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_mail_type_blue));

                break;

            case 4:

                // Same title and panel as case 3, but with subject and body rows, and both are
                // passed on to sendMail.
                toolbarTitle.setText("Email");
                textTypeLayout.setVisibility(View.GONE);
                urlTypeLayout.setVisibility(View.GONE);
                mailTypeLayout.setVisibility(View.VISIBLE);
                vCardTypeLayout.setVisibility(View.GONE);
                phnTypeLayout.setVisibility(View.GONE);
                smsTypeLayout.setVisibility(View.GONE);

                List<Details> dataMailDetailArraylist = new ArrayList<>();
                dataMailDetailArraylist.add(new Details("Email Id : ", qrData.getEmailId()));
                dataMailDetailArraylist.add(new Details("Sub : ", qrData.getEmailSubject()));
                dataMailDetailArraylist.add(new Details("Body : ", qrData.getEmailBody()));


                detailsAdapter = new DetailsAdapter(DisplayResultActivity.this, (ArrayList<Details>) dataMailDetailArraylist);
                dataRcv.setAdapter(detailsAdapter);


                sendMailLayout.setOnClickListener(v -> {

                    sendMail(qrData.getEmailId(), qrData.getEmailSubject(), qrData.getEmailBody());

                });


                shareEmailLayout.setOnClickListener(v -> {

                    // Subject and body are Uri.encode'd, e.g. "Hi there" becomes "Hi%20there",
                    // while the address is inserted as is.
                    shareData("mailto:" + qrData.getEmailId() + "?subject=" + Uri.encode(qrData.getEmailSubject()) + "&body=" + Uri.encode(qrData.getEmailBody()));

                });
                qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_mail_type_blue));

                break;

            case 5:

                toolbarTitle.setText("Phone Number");
                textTypeLayout.setVisibility(View.GONE);
                urlTypeLayout.setVisibility(View.GONE);
                mailTypeLayout.setVisibility(View.GONE);
                vCardTypeLayout.setVisibility(View.GONE);
                phnTypeLayout.setVisibility(View.VISIBLE);
                smsTypeLayout.setVisibility(View.GONE);


                List<Details> dataPhnArraylist = new ArrayList<>();
                dataPhnArraylist.add(new Details("Phn : ", qrData.getPhnNumber()));


                detailsAdapter = new DetailsAdapter(DisplayResultActivity.this, (ArrayList<Details>) dataPhnArraylist);
                dataRcv.setAdapter(detailsAdapter);

                callPhnLayout.setOnClickListener(v -> {

                    callNumber(qrData.getPhnNumber());

                });


                addPhnLayout.setOnClickListener(v -> {

                    // Only the number is known, so name and email are null and saveContact leaves
                    // those extras off.
                    saveContact(null, null, qrData.getPhnNumber());

                });

                sharePhnLayout.setOnClickListener(v -> {

                    shareData(qrData.getPhnNumber());

                });

                qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_type_blue));

                // phnType 1 switches to the alternate icon; any other value keeps the call icon
                // set above.
                int phnType = qrData.getPhnType();

                if (phnType == 0) {
                    qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_type_blue));
                } else if (phnType == 1) {

                    qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_whatsapp_blue));

                }

                break;

            case 6:

                toolbarTitle.setText("SMS");
                textTypeLayout.setVisibility(View.GONE);

                urlTypeLayout.setVisibility(View.GONE);
                mailTypeLayout.setVisibility(View.GONE);
                vCardTypeLayout.setVisibility(View.GONE);
                phnTypeLayout.setVisibility(View.GONE);
                smsTypeLayout.setVisibility(View.VISIBLE);

                List<Details> smsDataArraylist = new ArrayList<>();
                // The number row is always added, unlike the message, which depends on the
                // "DISCARD" check.
                smsDataArraylist.add(new Details("Phn : ", qrData.getPhnNumber()));

                if (!qrData.getMsg().equals("DISCARD")){


                    smsDataArraylist.add(new Details("Msg : ", qrData.getMsg()));


                }else {

                    // Blanked so that send and share never pass the "DISCARD" marker along.
                    qrData.setMsg("");

                }

                detailsAdapter = new DetailsAdapter(DisplayResultActivity.this, (ArrayList<Details>) smsDataArraylist);
                dataRcv.setAdapter(detailsAdapter);

                sendSmsLayout.setOnClickListener(v -> {

                    sendSms(qrData.getPhnNumber(), qrData.getMsg());


                });


                shareSmsLayout.setOnClickListener(v -> {

                    // With a blanked message the shared text is the number followed by a trailing
                    // newline.
                    shareData(qrData.getPhnNumber() + "\n" + qrData.getMsg());

                });

                qrTypeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_sms_type_blue));

                break;
        }


    }

    /**
     * Hands the text to BrowserActivity through the extras "isLink" and "url"; how they are used
     * is decided there.
     */
    private void browserActivity(Boolean isLink, String text) {

        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("isLink", isLink);
        intent.putExtra("url", text);

        startActivity(intent);


    }

    private void callNumber(String numberStr) {

        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + numberStr));
        startActivity(intent);

    }


    /**
     * SENDTO with a mailto URI limits handlers to mail apps; subject and body go as extras, and
     * the empty strings from case 3 leave those fields blank.
     */
    private void sendMail(String id, String sub, String body) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + id));
        intent.putExtra(Intent.EXTRA_SUBJECT, sub);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(intent);


    }

    /**
     * Opens the system insert-contact screen prefilled with each non-null argument. Only when all
     * three are null does it show a toast and start nothing; empty strings count as present.
     */
    private void saveContact(String name, String id, String number) {

        Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
        contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        if (name == null && id == null && number == null) {

            Toast.makeText(DisplayResultActivity.this, "Cannot add contact", Toast.LENGTH_LONG).show();
        } else {

            if (name != null) {
                contactIntent
                        .putExtra(ContactsContract.Intents.Insert.NAME, name);
            }

            if (id != null) {

                contactIntent
                        .putExtra(ContactsContract.Intents.Insert.EMAIL, id);
            }

            if (number != null) {
                contactIntent
                        .putExtra(ContactsContract.Intents.Insert.PHONE, number);
            }

            startActivity(contactIntent);

        }

    }

    private void sendSms(String phnNumber, String msg) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:"));  // This ensures only SMS apps respond
        // The number travels in the "address" extra rather than in the smsto URI, alongside the
        // body in "sms_body".
        intent.putExtra("address", phnNumber);
        intent.putExtra("sms_body", msg);
        startActivity(intent);

    }

    /**
     * Every share, whatever the type, gets a fixed promotional footer with a store listing link
     * built from getPackageName appended after a blank-line gap.
     */
    private void shareData(String shareText) {

        String packageName = getPackageName();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Sent through startActivity directly, not wrapped in a chooser intent.
        sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareText + "\n \n" +
                        "\nGet to know all the viral and interesting stories at one place. Check out the AsViral App : https://play.google.com/store/apps/details?id=" + packageName);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    private void copyToClipboard(CharSequence urlSequence) {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // "label" is only the clip's description; the copied content is the passed sequence.
        ClipData clip = ClipData.newPlainText("label", urlSequence);

        clipboard.setPrimaryClip(clip);

        Toast.makeText(DisplayResultActivity.this, "Copied to Clipboard", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDestroy() {
        // Both ad objects are expected to exist here, since onCreate creates them.
        mInterstitialAd.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Starts an interstitial load with no listener; onBackPressed later issues a second load whose
     * listener drives showing the ad and finishing.
     */
    private void loadInterstitialAd() {

        applicationPrefs = new ApplicationPrefs(this);
        mInterstitialAd = new InterstitialAd(this, getString(R.string.fbinterstrial_id));
        mInterstitialAd.loadAd();
    }


    @Override
    public void onBackPressed() {

        // With ads disabled the activity finishes at once; it never calls super.onBackPressed, so
        // every exit path goes through an explicit finish.
        if (!applicationPrefs.isAdDisable()) {

            // The spinner covers the wait for the ad; both the load and the error callbacks
            // dismiss it.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading Ads....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    progressDialog.dismiss();
                    // The activity stays open while the interstitial is on screen; it finishes
                    // only when the ad is dismissed.
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    progressDialog.dismiss();
                    // On a failed load the activity closes without showing an ad.
                    finish();

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    finish();

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            mInterstitialAd.loadAd(
                    mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

        } else {

            finish();

        }
    }
}
