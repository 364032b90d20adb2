package messenger.messages.social.video.chat.don.Activities;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.R;

/**
 * Shows the app's privacy policy as styled text. On leaving, it may first show a full-screen
 * interstitial ad, depending on a stored ad-disable preference.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    ProgressBar progressBar;

    /**
     * Created in onCreate but loaded only when the user tries to leave. The listener attached at
     * load time decides when the activity finishes.
     */
    InterstitialAd mInterstitialAd;

    TextView title;

    /**
     * onBackPressed reads this without a null check, so it must be set before the user can press
     * back. onCreate sets it.
     */
    ApplicationPrefs applicationPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initUI and the findViewById call below. Without it those
        // lookups find no views.
        setContentView(R.layout.activity_privacy_policy);
        initUI();
        // Constructing the ad does not load it. Nothing is requested until loadAd runs in
        // onBackPressed.
        mInterstitialAd = new InterstitialAd(this, getString(R.string.fbinterstrial_id));
        // Created here so the preference is available for the first back press. The check keeps
        // any instance that already exists.
        if (applicationPrefs == null)
            applicationPrefs = new ApplicationPrefs(this);

        // Despite its name this is a TextView, so the policy goes through Html.fromHtml. Tags and
        // attributes it does not handle, such as header or class, are ignored and only their text
        // is kept.
        TextView webView = findViewById(R.id.privacy_webview);
        // The two-argument Html.fromHtml that takes flags exists only from API 24 (N). Older
        // devices need the single-argument form in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flags value 63 sets all six separator bits (1+2+4+8+16+32), the same value as
            // Html.FROM_HTML_MODE_COMPACT. Paragraphs, headings and list items are therefore
            // separated by a single line break rather than a blank line.
            webView.setText(Html.fromHtml(
                    "<header class=\"entry-header\">\n" +
                            "\t\t\t<h1 class=\"entry-title\">Privacy Policy \u2013 Messenger Don </h1>\t\t" +
                            "</header><!-- .entry-header -->\t\n" +
                            "\t<div class=\"entry-content\">" +
                            "<header>Messenger Don  (&#8220;us&#8221;, &#8220;we&#8221;, or &#8220;our&#8221;) operates the " +
                            "website and the Messenger Don  mobile application (the &#8220;Service&#8221;)." +
                            "This page informs you of our policies regarding the collection, use, and disclosure of " +
                            "personal data when you use our Service and the choices you have associated with that data." +
                            "We use your data to provide and improve the Service. By using the Service, you agree to " +
                            "the collection and use of information in accordance with this policy. Unless otherwise defined " +
                            "in this Privacy Policy, terms used in this Privacy Policy have the same meanings as in our" +
                            " Terms and Conditions.</p>\n" +
                            "\n" +
                            "<h2>Definitions</h2>\n" +
                            "<ul>\n" +
                            "<li><strong>Service</strong>" +
                            "Service means the website and the Messenger Don  mobile " +
                            "application operated by Messenger Don </li>\n" +
                            "<li><strong>Personal Data</strong>" +
                            "Personal Data means data about a living individual who can be identified " +
                            "from those data (or from those and other information either in our possession or " +
                            "likely to come into our possession).</li>\n" +
                            "<li><strong>Usage Data</strong>" +
                            "Usage Data is data collected automatically either generated by the " +
                            "use of the Service or from the Service infrastructure itself (for example, " +
                            "the duration of a page visit).</li>\n" +
                            "<li><strong>Cookies</strong>" +
                            "Cookies are small pieces of data stored on your device " +
                            "(computer or mobile device).</li>\n" +
                            "<li><strong>Data Controller</strong>" +
                            "Data Controller means the natural or legal person who (either alone or jointly " +
                            "or in common with other persons) determines the purposes for which and the manner " +
                            "in which any personal information are, or are to be, processed." +
                            "For the purpose of this Privacy Policy, we are a Data Controller of your Personal Data.</li>\n" +
                            "<li><strong>Data Processors (or Service Providers)</strong>" +
                            "Data Processor (or Service Provider) means any natural or legal person who processes " +
                            "the data on behalf of the Data Controller." +
                            "We may use the services of various Service Providers in order to " +
                            "process your data more effectively.</li>\n" +
                            "<li><strong>Data Subject (or User)</strong>" +
                            "Data Subject is any living individual who is using our Service and is " +
                            "the subject of Personal Data.</li>\n" +
                            "</ul>\n" +
                            "<h2>Information Collection and Use</h2>\n" +
                            "<p>We collect several different types of information for various purposes " +
                            "to provide and improve our Service to you.</p>\n" +
                            "<h3>Types of Data Collected</h3>\n" +
                            "<h4>Personal Data</h4>\n" +
                            "<p>While using our Service, we may ask you to provide us with certain " +
                            "personally identifiable information that can be used to contact or identify you " +
                            "(&#8220;Personal Data&#8221;). Personally identifiable information may include, " +
                            "but is not limited to:</p>\n" +
                            "<ul>\n" +
                            "<li>Email address</li>\n" +
                            "<li>First name and last name</li>\n" +
                            "<li>Cookies and Usage Data</li>\n" +
                            "</ul>\n" +
                            "<h4>Usage Data</h4>\n" +
                            "<p>We may also collect information that your browser sends whenever you visit our Service " +
                            "or when you access the Service by or through a mobile device (&#8220;Usage Data&#8221;).</p>\n" +
                            "<p>This Usage Data may include information such as your computer&#8217;s Internet Protocol " +
                            "address (e.g. IP address), browser type, browser version, the pages of our Service that you " +
                            "visit, the time and date of your visit, the time spent on those pages, unique device identifiers " +
                            "and other diagnostic data.</p>\n" +
                            "<p>When you access the Service by or through a mobile device, this Usage Data may include information " +
                            "such as the type of mobile device you use, your mobile device unique ID, the IP address of your " +
                            "mobile device, your mobile operating system, the type of mobile Internet browser you use, unique " +
                            "device identifiers and other diagnostic data.</p>\n" +
                            "<h4>Location Data</h4>\n" +
                            "<p>We may use and store information about your location if you give us permission to do so (\u201cLocation Data\u201d). " +
                            "We use this data to provide features of our Service, to improve and customize our Service.</p>\n" +
                            "<p>You can enable or disable location services when you use our Service at any time, through your device settings.</p>\n" +
                            "<h4>Tracking & Cookies Data</h4>\n" +
                            "<p>We use cookies and similar tracking technologies to track the activity on our Service and hold certain information.</p>\n" +
                            "<p>Cookies are files with small amount of data which may include an anonymous unique identifier. Cookies are sent to your " +
                            "browser from a website and stored on your device. Tracking technologies also used are beacons, tags, and scripts to collect " +
                            "and track information and to improve and analyze our Service.</p>\n" +
                            "<p>You can instruct your browser to refuse all cookies or to indicate when a cookie is being sent. However, if you do not " +
                            "accept cookies, you may not be able to use some portions of our Service.</p>\n" +
                            "<p>Examples of Cookies we use:</p>\n" +
                            "<ul>\n" +
                            "<li><strong>Session Cookies.</strong>\u00a0We use Session Cookies to operate our Service.</li>\n" +
                            "<li><strong>Preference Cookies.</strong>\u00a0We use Preference Cookies to remember your preferences and various settings.</li>\n" +
                            "<li><strong>Security Cookies.</strong>\u00a0We use Security Cookies for security purposes.</li>\n" +
                            "<li><strong>Advertising Cookies.</strong>\u00a0Advertising Cookies are used to serve you with advertisements that may be relevant to you and your interests.</li>\n" +
                            "</ul>\n" +
                            "<h2>Use of Data</h2>\n" +
                            "<p>Messenger Don  uses the collected data for various purposes:</p>\n" +
                            "<ul>\n" +
                            "<li>To provide and maintain our Service</li>\n" +
                            "<li>To notify you about changes to our Service</li>\n" +
                            "<li>To allow you to participate in interactive features of our Service when you choose to do so</li>\n" +
                            "<li>To provide customer support</li>\n" +
                            "<li>To gather analysis or valuable information so that we can improve our Service</li>\n" +
                            "<li>To monitor the usage of our Service</li>\n" +
                            "<li>To detect, prevent and address technical issues</li>\n" +
                            "</ul>\n" +
                            "<h2>Legal Basis for Processing Personal Data Under General Data Protection Regulation (GDPR)</h2>\n" +
                            "<p>If you are from the European Economic Area (EEA), Messenger Don  legal basis for collecting and using the personal information " +
                            "described in this Privacy Policy depends on the Personal Data we collect and the specific context in which we collect it.</p>\n" +
                            "<p>Messenger Don  may process your Personal Data because:</p>\n" +
                            "<ul>\n" +
                            "<li>We need to perform a contract with you</li>\n" +
                            "<li>You have given us permission to do so</li>\n" +
                            "<li>The processing is in our legitimate interests and it&#8217;s not overridden by your rights</li>\n" +
                            "<li>To comply with the law</li>\n" +
                            "</ul>\n" +
                            "<h2>Retention of Data</h2>\n" +
                            "<p>Messenger Don  will retain your Personal Data only for as long as is necessary for the purposes set out in this Privacy Policy. We will retain and use " +
                            "your Personal Data to the extent necessary to comply with our legal obligations (for example, if we are required to retain your data to comply with applicable " +
                            "laws), resolve disputes, and enforce our legal agreements and policies.</p>\n" +
                            "<p>Messenger Don  will also retain Usage Data for internal analysis purposes. Usage Data is generally retained for a shorter period of time, except when " +
                            "this data is used to strengthen the security or to improve the functionality of our Service, or we are legally obligated to retain this data for longer time periods.</p>\n" +
                            "<h2>Transfer of Data</h2>\n" +
                            "<p>Your information, including Personal Data, may be transferred to \u2014 and maintained on \u2014 computers located outside of your state, " +
                            "province, country or other governmental jurisdiction where the data protection laws may differ than those from your jurisdiction.</p>\n" +
                            "<p>If you are located outside India and choose to provide information to us, please note that we transfer the data, including Personal Data," +
                            " to India and process it there.</p>\n" +
                            "<p>Your consent to this Privacy Policy followed by your submission of such information represents your agreement to that transfer.</p>\n" +
                            "<p>Messenger Don  will take all steps reasonably necessary to ensure that your data is treated securely and in accordance with this Privacy Policy " +
                            "and no transfer of your Personal Data will take place to an organization or a country unless there are adequate controls in place including the security " +
                            "of your data and other personal information.</p>\n" +
                            "<h2>Disclosure of Data</h2>\n" +
                            "<h3>Business Transaction</h3>\n" +
                            "<p>If Messenger Don  is involved in a merger, acquisition or asset sale, your Personal Data may be transferred. We will provide notice before " +
                            "your Personal Data is transferred and becomes subject to a different Privacy Policy.</p>\n" +
                            "<h3>Disclosure for Law Enforcement</h3>\n" +
                            "<p>Under certain circumstances, Messenger Don  may be required to disclose your Personal Data if required to do so by law or in response to valid requests " +
                            "by public authorities (e.g. a court or a government agency).</p>\n" +
                            "<h3>Legal Requirements</h3>\n" +
                            "<p>Messenger Don  may disclose your Personal Data in the good faith belief that such action is necessary to:</p>\n" +
                            "<ul>\n" +
                            "<li>To comply with a legal obligation</li>\n" +
                            "<li>To protect and defend the rights or property of Messenger Don </li>\n" +
                            "<li>To prevent or investigate possible wrongdoing in connection with the Service</li>\n" +
                            "<li>To protect the personal safety of users of the Service or the public</li>\n" +
                            "<li>To protect against legal liability</li>\n" +
                            "</ul>\n" +
                            "<h2>Security of Data</h2>\n" +
                            "<p>The security of your data is important to us, but remember that no method of transmission over the Internet, or method " +
                            "of electronic storage is 100% secure. While we strive to use commercially acceptable means to protect your Personal Data, " +
                            "we cannot guarantee its absolute security.</p>\n" +
                            "<h2>Your Data Protection Rights Under General Data Protection Regulation (GDPR)</h2>\n" +
                            "<p>If you are a resident of the European Economic Area (EEA), you have certain data protection rights." +
                            " Messenger Don  aims to take reasonable steps to allow you to correct, amend, delete, or limit the use of your Personal Data.</p>\n" +
                            "<p>If you wish to be informed what Personal Data we hold about you and if you want it to be removed from our systems, please contact us.</p>\n" +
                            "<p>In certain circumstances, you have the following data protection rights:</p>\n" +
                            "<ul>\n" +
                            "<li><strong>The right to access, update or to delete the information we have on you.</strong>\u00a0Whenever made possible, you can " +
                            "access, update or request deletion of your Personal Data directly within your account settings section. If you are unable to perform " +
                            "these actions yourself, please contact us to assist you.</li>\n" +
                            "<li><strong>The right of rectification.</strong>\u00a0You have the right to have your information rectified if that information is inaccurate or incomplete.</li>\n" +
                            "<li><strong>The right to object.</strong>\u00a0You have the right to object to our processing of your Personal Data.</li>\n" +
                            "<li><strong>The right of restriction.</strong>\u00a0You have the right to request that we restrict the processing of your personal information.</li>\n" +
                            "<li><strong>The right to data portability.</strong>\u00a0You have the right to be provided with a copy of the information we have on you in a structured, " +
                            "machine-readable and commonly used format.</li>\n" +
                            "<li><strong>The right to withdraw consent.</strong>\u00a0You also have the right to withdraw your consent at any time where Messenger Don  relied on your " +
                            "consent to process your personal information.</li>\n" +
                            "</ul>\n" +
                            "<p>Please note that we may ask you to verify your identity before responding to such requests.</p>\n" +
                            "<p>You have the right to complain to a Data Protection Authority about our collection and use of your Personal Data. For more information, please contact " +
                            "your local data protection authority in the European Economic Area (EEA).</p>\n" +
                            "<h2>Service Providers</h2>\n" +
                            "<p>We may employ third party companies and individuals to facilitate our Service (&#8220;Service Providers&#8221;), to provide the Service on our behalf, " +
                            "to perform Service-related services or to assist us in analyzing how our Service is used.</p>\n" +
                            "<p>These third parties have access to your Personal Data only to perform these tasks on our behalf and are obligated not to disclose " +
                            "or use it for any other purpose.</p>\n" +
                            "<h3>Analytics</h3>\n" +
                            "<p>We may use third-party Service Providers to monitor and analyze the use of our Service.</p>\n" +
                            "<ul>\n" +
                            "<li><strong>Firebase</strong>Firebase is analytics service provided by Google Inc.You may opt-out of certain Firebase features through your mobile device " +
                            "settings, such as your device advertising settings or by following the instructions provided by Google in their Privacy Policy:\u00a0" +
                            "<a href=\"https://www.google.com/intl/en/policies/privacy/\">http://www.google.com/intl/en/policies/privacy/</a>We also " +
                            "encourage you to review the Google&#8217;s policy for safeguarding your data:\u00a0" +
                            "<a href=\"https://support.google.com/analytics/answer/6004245\">https://support.google.com/analytics/answer/6004245</a>. For more information " +
                            "on what type of information Firebase collects, please visit please visit the Google Privacy & Terms web page:\u00a0" +
                            "<a href=\"https://www.google.com/intl/en/policies/privacy/\">http://www.google.com/intl/en/policies/privacy/</a></li>\n" +
                            "</ul>\n" +
                            "<ul>\n" +
                            "<li><strong>Fabric</strong>Fabric is analytics service provided by Google Inc.You may opt-out of certain Fabric features through your mobile device " +
                            "settings, such as your device advertising settings or by following the instructions provided by Google in their Privacy Policy:\u00a0" +
                            "<a href=\"https://www.google.com/intl/en/policies/privacy/\">http://www.google.com/intl/en/policies/privacy/</a>We also " +
                            "encourage you to review the Google&#8217;s policy for safeguarding your data:\u00a0" +
                            "<a href=\"https://docs.fabric.io/android/fabric/data-privacy.html\">https://docs.fabric.io/android/fabric/data-privacy.html</a>\u00a0" +
                            "For more information on what type of information Fabric collects, please visit please visit the Google Privacy & Terms web page:\u00a0" +
                            "<a href=\"https://www.google.com/intl/en/policies/privacy/\">http://www.google.com/intl/en/policies/privacy/</a></li>\n" +
                            "</ul>\n" +
                            "<h3></h3>\n" +
                            "<h3>Advertising</h3>\n" +
                            "<p>We may use third-party Service Providers to show advertisements to you to help support and maintain our Service.</p>\n" +
                            "<ul>\n" +
                            "<li><strong>AdMob by Google</strong>AdMob by Google is provided by Google Inc.You can opt-out from AdMob by Google service by following " +
                            "the instructions described by Google:\u00a0" +
                            "<a href=\"https://support.google.com/ads/answer/2662922?hl=en\">https://support.google.com/ads/answer/2662922?hl=en</a>For more information " +
                            "on how Google uses the collected information, please visit the &#8220;How Google uses data when you use our partners&#8217; sites or app&#8221; page:\u00a0" +
                            "<a href=\"https://www.google.com/policies/privacy/partners/\">http://www.google.com/policies/privacy/partners/</a>\u00a0" +
                            "or visit the Privacy Policy of Google:\u00a0" +
                            "<a href=\"https://www.google.com/policies/privacy/\">http://www.google.com/policies/privacy/</a></li>\n" +
                            "<li><strong>Mobvista</strong>Mobvista is provided by Mintegral.You can opt-out from Mobvista service by following the instructions described by Mobvista:\u00a0" +
                            "<a href=\"https://www.mobvista.com/en/privacy/\">" +
                            "https://www.mobvista.com/en/privacy/</a><br />\n" +
                            "<h2><strong>Calldorado Privacy Policy and Cookie Policy</strong></h2>\n" +
                            "<p>This Privacy Policy illustrates what personal information a user may share with Calldorado ApS, Company registration number: DK37614904," +
                            " business address: Bagsvaerdvej 84, 2800 Kongens Lyngby, Denmark (\u201cCalldorado\u201d or \u201cwe\u201d) when installing, running and using Calldorado\u2019s applications and" +
                            " Caller ID technology (collectively \u201cServices\u201d). It also describes how the Company receives, collects and uses this data. In reference to all data received " +
                            "from the identified persons using the Services (\u201cUser\u201d), the Company will diligently respect the User\u2019s fundamental legal right to data protection and privacy." +
                            "\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0" +
                            "For more details visit:<a href=\"https://legal.calldorado.com/privacy-policy/\"> http://legal.calldorado.com/privacy-policy/</a></p>\n" +
                            "<p><span style=\"font-size:inherit;\">Calldorado\u2019s End-User License Agreement (EULA). Visit </span>" +
                            "<a style=\"font-size:inherit;\" href=\"https://legal.calldorado.com/usage-and-privacy-terms/\" target=\"_blank\" rel=\"noopener\">" +
                            "https://legal.calldorado.com/usage-and-privacy-terms/</a></li>\n" +
                            "</ul>\n" +
                            "<h2>Links to Other Sites</h2>\n" +
                            "<p>Our Service may contain links to other sites that are not operated by us. If you click on a third party link, you will be directed " +
                            "to that third party&#8217;s site. We strongly advise you to review the Privacy Policy of every site you visit.</p>\n" +
                            "<p>We have no control over and assume no responsibility for the content, privacy policies or practices of any third party sites " +
                            "or services.</p>\n" +
                            "<h2>Children&#8217;s Privacy</h2>\n" +
                            "<p>Our Service does not address anyone under the age of 18 (&#8220;Children&#8221;).</p>\n" +
                            "<p>We do not knowingly collect personally identifiable information from anyone under the age of 18. If you are a parent or guardian and you are aware " +
                            "that your Children has provided us with Personal Data, please contact us. If we become aware that we have collected Personal Data from children without " +
                            "verification of parental consent, we take steps to remove that information from our servers.</p>\n" +
                            "</header>\n" +
                            "<div>\n" +
                            "<p dir=\"ltr\">\u201cIn addition to other information described in this policy, we may collect and share precise location information, " +
                            "through methods such as mobile \u201cSDKs\u201d.\u00a0 This location information may be used by itself, aggregated, or combined with mobile " +
                            "identifiers (such as IDFAs and Android IDs), and shared with third parties, for purposes related to advertising, attribution (e.g., measuring ad performance) analytics</p>\n" +
                            "<p dir=\"ltr\">and research. \u00a0\u00a0You can remove your consent to having your location data collected by changing the settings on your device<span id=\"m_7426314712237666617gmail-205\" " +
                            "class=\"m_7426314712237666617gmail-gr_ m_7426314712237666617gmail-gr_205 m_7426314712237666617gmail-gr-alert m_7426314712237666617gmail-gr_gramm m_7426314712237666617gmail-gr_inline_cards " +
                            "m_7426314712237666617gmail-gr_run_anim m_7426314712237666617gmail-Style m_7426314712237666617gmail-replaceWithoutSep\">.(</span>Certain services may lose functionality as a result.)</p>\n" +
                            "<p dir=\"ltr\">You can opt-out from any interest-based advertising through your device settings. When you " +
                            "have opted out using this setting on a device, advertisers will not use in-app information " +
                            "collected from that device to infer your interests or serve ads to that device that are " +
                            "targeted based on your inferred interests.\u201d</p>\n" +
                            "</div>\n" +
                            "<header>\n" +
                            "<h2>Changes to This Privacy Policy</h2>\n" +
                            "<p>We may update our Privacy Policy from time to time. We will notify you of any changes by " +
                            "posting the new Privacy Policy on this page.</p>\n" +
                            "<p>We will let you know via email and/or a prominent notice on our Service, prior to the change " +
                            "becoming effective and update the &#8220;effective date&#8221; at the top of this Privacy Policy.</p>\n" +
                            "<p>You are advised to review this Privacy Policy periodically for any changes. Changes to this " +
                            "Privacy Policy are effective when they are posted on this page.</p>\n" +
                            "</header>\n" +
                            "<p>In addition to other information described in this policy, we may collect and share precise location information, through methods such as mobile \"SDKs\". This location information may be used by itself, aggregated, or combined with mobile identifiers (such as IDFAs and Android IDs), and shared with third parties, for purposes related to advertising, attribution (e.g., measuring ad performance) analytics and research. You can remove your consent to having your location data collected by changing the settings on your device. (Certain services may lose functionality as a result.) You can opt-out from any interest-based advertising through your device settings. When you have opted out using this setting on a device, advertisers will not use in-app information collected from that device to infer your interests or serve ads to that device that are targeted based on your inferred interests. </p>\n" +
                            "\n" +
                            "<h2>Contact Us</h2>\n" +
                            "<p>If you have any questions about this Privacy Policy, please contact us:</p>\n" +
                            "<ul>contact@policy.example</ul>\n" +
                            "</header>", 63));
        } else {
            // Pre-N path. The single-argument fromHtml uses legacy spacing, so block elements are
            // separated differently than in the branch above. The policy text is kept as two
            // separate literals, so any wording change has to be made in both.
            webView.setText(Html.fromHtml("<header>\n" +
                    "<h1>Privacy Policy \u2013 Messenger Don </h1>\t\t</header><!-- .entry-header -->\t\n" +
                    "\t<div class=\"entry-content\">" +
                    "<header>Messenger Don  (&#8220;us&#8221;, &#8220;we&#8221;, or &#8220;our&#8221;) operates the website and the Messenger Don  mobile application (the &#8220;Service&#8221;).This page informs you of our policies regarding the collection, use, and disclosure of personal data when you use our Service and the choices you have associated with that data.We use your data to provide and improve the Service. By using the Service, you agree to the collection and use of information in accordance with this policy. Unless otherwise defined in this Privacy Policy, terms used in this Privacy Policy have the same meanings as in our Terms and Conditions.</p>\n" +
                    "<h2>Definitions</h2>\n" +
                    "<ul>\n" +
                    "<li><strong>Service</strong>Service means the website and the Messenger Don  mobile application operated by Messenger Don </li>\n" +
                    "<li><strong>Personal Data</strong>Personal Data means data about a living individual who can be identified from those data (or from those and other information either in our possession or likely to come into our possession).</li>\n" +
                    "<li><strong>Usage Data</strong>Usage Data is data collected automatically either generated by the use of the Service or from the Service infrastructure itself (for example, the duration of a page visit).</li>\n" +
                    "<li><strong>Cookies</strong>Cookies are small pieces of data stored on your device (computer or mobile device).</li>\n" +
                    "<li><strong>Data Controller</strong>Data Controller means the natural or legal person who (either alone or jointly or in common with other persons) determines the purposes for which and the manner in which any personal information are, or are to be, processed.For the purpose of this Privacy Policy, we are a Data Controller of your Personal Data.</li>\n" +
                    "<li><strong>Data Processors (or Service Providers)</strong>Data Processor (or Service Provider) means any natural or legal person who processes the data on behalf of the Data Controller.We may use the services of various Service Providers in order to process your data more effectively.</li>\n" +
                    "<li><strong>Data Subject (or User)</strong>Data Subject is any living individual who is using our Service and is the subject of Personal Data.</li>\n" +
                    "</ul>\n" +
                    "<h2>Information Collection and Use</h2>\n" +
                    "<p>We collect several different types of information for various purposes to provide and improve our Service to you.</p>\n" +
                    "<h3>Types of Data Collected</h3>\n" +
                    "<h4>Personal Data</h4>\n" +
                    "<p>While using our Service, we may ask you to provide us with certain personally identifiable information that can be used to contact or identify you (&#8220;Personal Data&#8221;). Personally identifiable information may include, but is not limited to:</p>\n" +
                    "<ul>\n" +
                    "<li>Email address</li>\n" +
                    "<li>First name and last name</li>\n" +
                    "<li>Cookies and Usage Data</li>\n" +
                    "</ul>\n" +
                    "<h4>Usage Data</h4>\n" +
                    "<p>We may also collect information that your browser sends whenever you visit our Service or when you access the Service by or through a mobile device (&#8220;Usage Data&#8221;).</p>\n" +
                    "<p>This Usage Data may include information such as your computer&#8217;s Internet Protocol address (e.g. IP address), browser type, browser version, the pages of our Service that you visit, the time and date of your visit, the time spent on those pages, unique device identifiers and other diagnostic data.</p>\n" +
                    "<p>When you access the Service by or through a mobile device, this Usage Data may include information such as the type of mobile device you use, your mobile device unique ID, the IP address of your mobile device, your mobile operating system, the type of mobile Internet browser you use, unique device identifiers and other diagnostic data.</p>\n" +
                    "<h4>Location Data</h4>\n" +
                    "<p>We may use and store information about your location if you give us permission to do so (\u201cLocation Data\u201d). We use this data to provide features of our Service, to improve and customize our Service.</p>\n" +
                    "<p>You can enable or disable location services when you use our Service at any time, through your device settings.</p>\n" +
                    "<h4>Tracking & Cookies Data</h4>\n" +
                    "<p>We use cookies and similar tracking technologies to track the activity on our Service and hold certain information.</p>\n" +
                    "<p>Cookies are files with small amount of data which may include an anonymous unique identifier. Cookies are sent to your browser from a website and stored on your device. Tracking technologies also used are beacons, tags, and scripts to collect and track information and to improve and analyze our Service.</p>\n" +
                    "<p>You can instruct your browser to refuse all cookies or to indicate when a cookie is being sent. However, if you do not accept cookies, you may not be able to use some portions of our Service.</p>\n" +
                    "<p>Examples of Cookies we use:</p>\n" +
                    "<ul>\n" +
                    "<li><strong>Session Cookies.</strong>\u00a0We use Session Cookies to operate our Service.</li>\n" +
                    "<li><strong>Preference Cookies.</strong>\u00a0We use Preference Cookies to remember your preferences and various settings.</li>\n" +
                    "<li><strong>Security Cookies.</strong>\u00a0We use Security Cookies for security purposes.</li>\n" +
                    "<li><strong>Advertising Cookies.</strong>\u00a0Advertising Cookies are used to serve you with advertisements that may be relevant to you and your interests.</li>\n" +
                    "</ul>\n" +
                    "<h2>Use of Data</h2>\n" +
                    "<p>Messenger Don  uses the collected data for various purposes:</p>\n" +
                    "<ul>\n" +
                    "<li>To provide and maintain our Service</li>\n" +
                    "<li>To notify you about changes to our Service</li>\n" +
                    "<li>To allow you to participate in interactive features of our Service when you choose to do so</li>\n" +
                    "<li>To provide customer support</li>\n" +
                    "<li>To gather analysis or valuable information so that we can improve our Service</li>\n" +
                    "<li>To monitor the usage of our Service</li>\n" +
                    "<li>To detect, prevent and address technical issues</li>\n" +
                    "</ul>\n" +
                    "<h2>Legal Basis for Processing Personal Data Under General Data Protection Regulation (GDPR)</h2>\n" +
                    "<p>If you are from the European Economic Area (EEA), Messenger Don  legal basis for collecting and using the personal information described in this Privacy Policy depends on the Personal Data we collect and the specific context in which we collect it.</p>\n" +
                    "<p>Messenger Don  may process your Personal Data because:</p>\n" +
                    "<ul>\n" +
                    "<li>We need to perform a contract with you</li>\n" +
                    "<li>You have given us permission to do so</li>\n" +
                    "<li>The processing is in our legitimate interests and it&#8217;s not overridden by your rights</li>\n" +
                    "<li>To comply with the law</li>\n" +
                    "</ul>\n" +
                    "<h2>Retention of Data</h2>\n" +
                    "<p>Messenger Don  will retain your Personal Data only for as long as is necessary for the purposes set out in this Privacy Policy. We will retain and use your Personal Data to the extent necessary to comply with our legal obligations (for example, if we are required to retain your data to comply with applicable laws), resolve disputes, and enforce our legal agreements and policies.</p>\n" +
                    "<p>Messenger Don  will also retain Usage Data for internal analysis purposes. Usage Data is generally retained for a shorter period of time, except when this data is used to strengthen the security or to improve the functionality of our Service, or we are legally obligated to retain this data for longer time periods.</p>\n" +
                    "<h2>Transfer of Data</h2>\n" +
                    "<p>Your information, including Personal Data, may be transferred to \u2014 and maintained on \u2014 computers located outside of your state, province, country or other governmental jurisdiction where the data protection laws may differ than those from your jurisdiction.</p>\n" +
                    "<p>If you are located outside India and choose to provide information to us, please note that we transfer the data, including Personal Data, to India and process it there.</p>\n" +
                    "<p>Your consent to this Privacy Policy followed by your submission of such information represents your agreement to that transfer.</p>\n" +
                    "<p>Messenger Don  will take all steps reasonably necessary to ensure that your data is treated securely and in accordance with this Privacy Policy and no transfer of your Personal Data will take place to an organization or a country unless there are adequate controls in place including the security of your data and other personal information.</p>\n" +
                    "<h2>Disclosure of Data</h2>\n" +
                    "<h3>Business Transaction</h3>\n" +
                    "<p>If Messenger Don  is involved in a merger, acquisition or asset sale, your Personal Data may be transferred. We will provide notice before your Personal Data is transferred and becomes subject to a different Privacy Policy.</p>\n" +
                    "<h3>Disclosure for Law Enforcement</h3>\n" +
                    "<p>Under certain circumstances, Messenger Don  may be required to disclose your Personal Data if required to do so by law or in response to valid requests by public authorities (e.g. a court or a government agency).</p>\n" +
                    "<h3>Legal Requirements</h3>\n" +
                    "<p>Messenger Don  may disclose your Personal Data in the good faith belief that such action is necessary to:</p>\n" +
                    "<ul>\n" +
                    "<li>To comply with a legal obligation</li>\n" +
                    "<li>To protect and defend the rights or property of Messenger Don </li>\n" +
                    "<li>To prevent or investigate possible wrongdoing in connection with the Service</li>\n" +
                    "<li>To protect the personal safety of users of the Service or the public</li>\n" +
                    "<li>To protect against legal liability</li>\n" +
                    "</ul>\n" +
                    "<h2>Security of Data</h2>\n" +
                    "<p>The security of your data is important to us, but remember that no method of transmission over the Internet, or method of electronic storage is 100% secure. While we strive to use commercially acceptable means to protect your Personal Data, we cannot guarantee its absolute security.</p>\n" +
                    "<h2>Your Data Protection Rights Under General Data Protection Regulation (GDPR)</h2>\n" +
                    "<p>If you are a resident of the European Economic Area (EEA), you have certain data protection rights. Messenger Don  aims to take reasonable steps to allow you to correct, amend, delete, or limit the use of your Personal Data.</p>\n" +
                    "<p>If you wish to be informed what Personal Data we hold about you and if you want it to be removed from our systems, please contact us.</p>\n" +
                    "<p>In certain circumstances, you have the following data protection rights:</p>\n" +
                    "<ul>\n" +
                    "<li><strong>The right to access, update or to delete the information we have on you.</strong>\u00a0Whenever made possible, you can access, update or request deletion of your Personal Data directly within your account settings section. If you are unable to perform these actions yourself, please contact us to assist you.</li>\n" +
                    "<li><strong>The right of rectification.</strong>\u00a0You have the right to have your information rectified if that information is inaccurate or incomplete.</li>\n" +
                    "<li><strong>The right to object.</strong>\u00a0You have the right to object to our processing of your Personal Data.</li>\n" +
                    "<li><strong>The right of restriction.</strong>\u00a0You have the right to request that we restrict the processing of your personal information.</li>\n" +
                    "<li><strong>The right to data portability.</strong>\u00a0You have the right to be provided with a copy of the information we have on you in a structured, machine-readable and commonly used format.</li>\n" +
                    "<li><strong>The right to withdraw consent.</strong>\u00a0You also have the right to withdraw your consent at any time where Messenger Don  relied on your consent to process your personal information.</li>\n" +
                    "</ul>\n" +
                    "<p>Please note that we may ask you to verify your identity before responding to such requests.</p>\n" +
                    "<p>You have the right to complain to a Data Protection Authority about our collection and use of your Personal Data. For more information, please contact your local data protection authority in the European Economic Area (EEA).</p>\n" +
                    "<h2>Service Providers</h2>\n" +
                    "<p>We may employ third party companies and individuals to facilitate our Service (&#8220;Service Providers&#8221;), to provide the Service on our behalf, to perform Service-related services or to assist us in analyzing how our Service is used.</p>\n" +
                    "<p>These third parties have access to your Personal Data only to perform these tasks on our behalf and are obligated not to disclose or use it for any other purpose.</p>\n" +
                    "<h3>Analytics</h3>\n" +
                    "<p>We may use third-party Service Providers to monitor and analyze the use of our Service.</p>\n" +
                    "<ul>\n" +
                    "<li><strong>Firebase</strong>Firebase is analytics service provided by Google Inc.You may opt-out of certain Firebase features through your mobile device settings, such as your device advertising settings or by following the instructions provided by Google in their Privacy Policy:\u00a0<a href=\"https://www.google.com/intl/en/policies/privacy/\">http://www.google.com/intl/en/policies/privacy/</a>We also encourage you to review the Google&#8217;s policy for safeguarding your data:\u00a0<a href=\"https://support.google.com/analytics/answer/6004245\">https://support.google.com/analytics/answer/6004245</a>. For more information on what type of information Firebase collects, please visit please visit the Google Privacy & Terms web page:\u00a0<a href=\"https://www.google.com/intl/en/policies/privacy/\">http://www.google.com/intl/en/policies/privacy/</a></li>\n" +
                    "</ul>\n" +
                    "<ul>\n" +
                    "<li><strong>Fabric</strong>Fabric is analytics service provided by Google Inc.You may opt-out of certain Fabric features through your mobile device settings, such as your device advertising settings or by following the instructions provided by Google in their Privacy Policy:\u00a0<a href=\"https://www.google.com/intl/en/policies/privacy/\">http://www.google.com/intl/en/policies/privacy/</a>We also encourage you to review the Google&#8217;s policy for safeguarding your data:\u00a0<a href=\"https://docs.fabric.io/android/fabric/data-privacy.html\">https://docs.fabric.io/android/fabric/data-privacy.html</a>\u00a0For more information on what type of information Fabric collects, please visit please visit the Google Privacy & Terms web page:\u00a0<a href=\"https://www.google.com/intl/en/policies/privacy/\">http://www.google.com/intl/en/policies/privacy/</a></li>\n" +
                    "</ul>\n" +
                    "<h3></h3>\n" +
                    "<h3>Advertising</h3>\n" +
                    "<p>We may use third-party Service Providers to show advertisements to you to help support and maintain our Service.</p>\n" +
                    "<ul>\n" +
                    "<li><strong>AdMob by Google</strong>AdMob by Google is provided by Google Inc.You can opt-out from AdMob by Google service by following the instructions described by Google:\u00a0<a href=\"https://support.google.com/ads/answer/2662922?hl=en\">https://support.google.com/ads/answer/2662922?hl=en</a>For more information on how Google uses the collected information, please visit the &#8220;How Google uses data when you use our partners&#8217; sites or app&#8221; page:\u00a0<a href=\"https://www.google.com/policies/privacy/partners/\">http://www.google.com/policies/privacy/partners/</a>\u00a0or visit the Privacy Policy of Google:\u00a0<a href=\"https://www.google.com/policies/privacy/\">http://www.google.com/policies/privacy/</a></li>\n" +
                    "<li><strong>Mobvista</strong>Mobvista is provided by Mintegral.You can opt-out from Mobvista service by following the instructions described by Mobvista:\u00a0<a href=\"https://www.mobvista.com/en/privacy/\">https://www.mobvista.com/en/privacy/</a><br />\n" +
                    "<h2><strong>Calldorado Privacy Policy and Cookie Policy</strong></h2>\n" +
                    "<p>This Privacy Policy illustrates what personal information a user may share with Calldorado ApS, Company registration number: DK37614904, business address: Bagsvaerdvej 84, 2800 Kongens Lyngby, Denmark (\u201cCalldorado\u201d or \u201cwe\u201d) when installing, running and using Calldorado\u2019s applications and Caller ID technology (collectively \u201cServices\u201d). It also describes how the Company receives, collects and uses this data. In reference to all data received from the identified persons using the Services (\u201cUser\u201d), the Company will diligently respect the User\u2019s fundamental legal right to data protection and privacy.\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0For more details visit:<a href=\"https://legal.calldorado.com/privacy-policy/\"> http://legal.calldorado.com/privacy-policy/</a></p>\n" +
                    "<p><span style=\"font-size:inherit;\">Calldorado\u2019s End-User License Agreement (EULA). Visit </span><a style=\"font-size:inherit;\" href=\"https://legal.calldorado.com/usage-and-privacy-terms/\" target=\"_blank\" rel=\"noopener\">https://legal.calldorado.com/usage-and-privacy-terms/</a></li>\n" +
                    "</ul>\n" +
                    "<h2>Links to Other Sites</h2>\n" +
                    "<p>Our Service may contain links to other sites that are not operated by us. If you click on a third party link, you will be directed to that third party&#8217;s site. We strongly advise you to review the Privacy Policy of every site you visit.</p>\n" +
                    "<p>We have no control over and assume no responsibility for the content, privacy policies or practices of any third party sites or services.</p>\n" +
                    "<h2>Children&#8217;s Privacy</h2>\n" +
                    "<p>Our Service does not address anyone under the age of 18 (&#8220;Children&#8221;).</p>\n" +
                    "<p>We do not knowingly collect personally identifiable information from anyone under the age of 18. If you are a parent or guardian and you are aware that your Children has provided us with Personal Data, please contact us. If we become aware that we have collected Personal Data from children without verification of parental consent, we take steps to remove that information from our servers.</p>\n" +
                    "</header>\n" +
                    "<div>\n" +
                    "<p dir=\"ltr\">\u201cIn addition to other information described in this policy, we may collect and share precise location information, through methods such as mobile \u201cSDKs\u201d.\u00a0 This location information may be used by itself, aggregated, or combined with mobile identifiers (such as IDFAs and Android IDs), and shared with third parties, for purposes related to advertising, attribution (e.g., measuring ad performance) analytics</p>\n" +
                    "<p dir=\"ltr\">and research. \u00a0\u00a0You can remove your consent to having your location data collected by changing the settings on your device<span id=\"m_7426314712237666617gmail-205\" class=\"m_7426314712237666617gmail-gr_ m_7426314712237666617gmail-gr_205 m_7426314712237666617gmail-gr-alert m_7426314712237666617gmail-gr_gramm m_7426314712237666617gmail-gr_inline_cards m_7426314712237666617gmail-gr_run_anim m_7426314712237666617gmail-Style m_7426314712237666617gmail-replaceWithoutSep\">.(</span>Certain services may lose functionality as a result.)</p>\n" +
                    "<p dir=\"ltr\">You can opt-out from any interest-based advertising through your device settings. When you have opted out using this setting on a device, advertisers will not use in-app information collected from that device to infer your interests or serve ads to that device that are targeted based on your inferred interests.\u201d</p>\n" +
                    "</div>\n" +
                    "<header>\n" +
                    "<h2>Changes to This Privacy Policy</h2>\n" +
                    "<p>We may update our Privacy Policy from time to time. We will notify you of any changes by posting the new Privacy Policy on this page.</p>\n" +
                    "<p>We will let you know via email and/or a prominent notice on our Service, prior to the change becoming effective and update the &#8220;effective date&#8221; at the top of this Privacy Policy.</p>\n" +
                    "<p>You are advised to review this Privacy Policy periodically for any changes. Changes to this Privacy Policy are effective when they are posted on this page.</p>\n" +
                    "</header>\n" +
                    "<p>In addition to other information described in this policy, we may collect and share precise location information, through methods such as mobile \"SDKs\". This location information may be used by itself, aggregated, or combined with mobile identifiers (such as IDFAs and Android IDs), and shared with third parties, for purposes related to advertising, attribution (e.g., measuring ad performance) analytics and research. You can remove your consent to having your location data collected by changing the settings on your device. (Certain services may lose functionality as a result.) You can opt-out from any interest-based advertising through your device settings. When you have opted out using this setting on a device, advertisers will not use in-app information collected from that device to infer your interests or serve ads to that device that are targeted based on your inferred interests. </p>\n" +
                    "\n" +
                    "<h2>Contact Us</h2>\n" +
                    "<p>If you have any questions about this Privacy Policy, please contact us:</p>" +
                    "<ul>contact@policy.example</ul>" +
                    "</header>"));
        }
    }

    /**
     * Sets the layout's toolbar as the action bar, with a white back arrow and no built-in title,
     * and looks up the title and progress views. Must run after setContentView.
     */
    private void initUI() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar was just given
        // it. The calls below depend on that order.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is hidden. The layout supplies its own title view, looked up
        // below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        // SRC_IN keeps the arrow's shape (its alpha) and paints every visible pixel white,
        // whatever colour the drawable was defined with.
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        title = findViewById(R.id.terms_textview0);
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mInterstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * When ads are enabled, the activity stays open until the interstitial has been shown and
     * dismissed, or has failed to load. Only when ads are disabled does it finish at once.
     * super.onBackPressed is never called, so every path ends in an explicit finish().
     */
    @Override
    public void onBackPressed() {
        if (!applicationPrefs.isAdDisable()) {
            // The spinner covers the load time, since nothing else on screen changes between the
            // back press and the ad arriving.
            final ProgressDialog progressDoalog = new ProgressDialog(this);
            progressDoalog.setMessage("loading Ads....");

            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            progressDoalog.show();
            // Every load outcome ends in finish(), or the user would stay on this screen. A
            // failure finishes straight away; a loaded ad finishes only once it has been
            // dismissed.
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                // The progress dialog was already dismissed in onAdLoaded before show(), so
                // leaving the screen is all that is left to do here.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();
                }

                // Closes the dialog before finishing, so it is not left attached to an activity
                // that is going away. The screen then closes without any ad.
                @Override
                public void onError(Ad ad, AdError adError) {
                    progressDoalog.dismiss();
                    finish();
                }

                // The dialog is dismissed before show() so the spinner is not left showing behind
                // the full-screen ad.
                @Override
                public void onAdLoaded(Ad ad) {
                    progressDoalog.dismiss();
                    mInterstitialAd.show();

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // The listener is passed in with the load config, not set on the ad beforehand. Each
            // back press with ads enabled builds a new config and calls loadAd again on the same
            // ad object.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = mInterstitialAd.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();

            mInterstitialAd.loadAd(loadAdConfig);
        } else {
            // With ads disabled, back closes the screen immediately with no dialog and no ad
            // request.
            finish();
        }

    }

    /**
     * Every menu item, including the toolbar's up arrow, goes through onBackPressed. The up arrow
     * therefore passes through the same ad gate as the back key, and the event is reported as
     * handled for any item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
