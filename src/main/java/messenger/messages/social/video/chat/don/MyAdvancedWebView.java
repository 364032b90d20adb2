/*
 * init runs from every constructor and installs a WebViewClient, a WebChromeClient and a
 * DownloadListener. These forward events to the listener and progressUpdate fields, each checked
 * for null, so events before setListener are dropped. Upload pickers need the Activity passed to
 * setListener, and the host activity must pass its results to onActivityResult so the pending
 * fileCallback gets its answer. setDesktopMode switches between a fixed desktop user agent and the
 * default one captured in init.
 */
package messenger.messages.social.video.chat.don;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A WebView that keeps pages of its permitted hostnames (and their subdomains) in place and hands
 * other http(s) links to its Listener. It reports page events to the Listener, progress to the
 * ProgressUpdate, and opens the system file picker for upload fields of the page.
 */
public class MyAdvancedWebView extends WebView {

    /**
     * onExternalPageRequest gets each navigation whose host isPermittedUrl rejects; the WebView
     * does not load that URL itself.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);

        void onLoadResource(WebView view, String url);
    }

    public interface ProgressUpdate {
        void updateProgress(WebView webView, int progress);
    }

    /**
     * onActivityResult acts only on this request code and ignores any other.
     */
    static final int REQUEST_CODE_FILE_PICKER = 300;
    /**
     * Sent instead of the default user agent while desktop mode is on.
     */
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    /**
     * Stored in lower case, and isPermittedUrl lower-cases the host too, so letter case never
     * affects a match.
     */
    private final List<String> permittedHostnames = new ArrayList<>();
    private Activity activity;
    private Listener listener;
    private ProgressUpdate progressUpdate;
    /**
     * The page's upload callback still waiting for a picker result; at most one is held at a time.
     */
    private ValueCallback<Uri[]> fileCallback;
    /**
     * Captured in init before any setDesktopMode call, so switching desktop mode off restores the
     * agent the view started with.
     */
    private String defaultUserAgent;

    public MyAdvancedWebView(Context context) {
        super(context);
        init();
    }

    public MyAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyAdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        defaultUserAgent = getSettings().getUserAgentString();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself; returning true cancels the
                // load, so a rejected link stays unopened even when no listener is set.
                if (isPermittedUrl(url)) {
                    return false;
                }
                if (listener != null) {
                    listener.onExternalPageRequest(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) listener.onPageError(errorCode, description, failingUrl);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (listener != null) listener.onLoadResource(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressUpdate != null) progressUpdate.updateProgress(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Without an Activity from setListener there is nothing to start the picker from;
                // returning false tells the WebView the chooser was not shown.
                if (activity == null) return false;
                // A callback still pending is answered with null before it is replaced, so the
                // earlier request is not left waiting.
                if (fileCallback != null) fileCallback.onReceiveValue(null);
                fileCallback = callback;
                try {
                    // createIntent builds the picker intent from the page's request, and the
                    // result comes back through the activity's onActivityResult.
                    activity.startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_PICKER);
                    return true;
                } catch (ActivityNotFoundException e) {
                    fileCallback = null;
                    return false;
                }
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // URLUtil.guessFileName derives a file name from the URL, the Content-Disposition
                // header and the MIME type.
                if (listener != null) listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * The activity is needed only for upload pickers; a null listener drops page events.
     */
    public void setListener(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setProgressUpdateInterface(ProgressUpdate progressUpdate) {
        this.progressUpdate = progressUpdate;
    }

    public void clearPermittedHostnames() {
        permittedHostnames.clear();
    }

    /**
     * The hostname must not be null. Adding host h also permits any host ending in ".h", but not a
     * host such as "xh" that merely ends in the same letters.
     */
    public void addPermittedHostname(String hostname) {
        permittedHostnames.add(hostname.toLowerCase(Locale.ROOT));
    }

    /** With no hostname given, every page stays in place. */
    boolean isPermittedUrl(String url) {
        // An empty list permits every URL, so clearPermittedHostnames turns filtering off rather
        // than sending every link out.
        if (permittedHostnames.isEmpty()) return true;
        String host = Uri.parse(url).getHost();
        // URLs without a host, such as tel: or mailto: links, are rejected here and so go to the
        // listener.
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        for (String permitted : permittedHostnames) {
            // The dot prefix lets "sub.h" match a permitted "h" while keeping "xh" out.
            if (host.equals(permitted) || host.endsWith("." + permitted)) return true;
        }
        return false;
    }

    public void setDesktopMode(boolean enabled) {
        // false restores the agent read in init, not whatever the settings held just before this
        // call.
        getSettings().setUserAgentString(enabled ? DESKTOP_USER_AGENT : defaultUserAgent);
    }

    /** Hands the file picked for an upload field back to the page; other results are not its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with another request code, or with no pending callback, are ignored.
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileCallback == null) return;
        // parseResult gives null for a cancelled picker, which tells the page that no file was
        // chosen.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        // Cleared so that a later onShowFileChooser does not answer a callback that has already
        // been answered.
        fileCallback = null;
    }
}
