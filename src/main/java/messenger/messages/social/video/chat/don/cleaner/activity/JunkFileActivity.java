/*
 * Scans storage for junk files, lists them by kind in an expandable list, lets the user pick items
 * and runs clean on the picked ones. onCreate checks the stored time of the last clean and goes
 * straight to JunkCleanResult if it was under an hour ago. Otherwise initData builds the groups
 * from a string array, attaches JunkTypeAdapter and starts TaskScan. TaskScan sorts SdcardScanner
 * callbacks into five lists that become groups 1 to 5, and its running byte total feeds the header
 * and the clean button. The checkbox listener then adjusts that same total as the user toggles
 * items. The clean button runs TaskClean, which hands the cleaned byte count to the result screen.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.adapter.JunkTypeAdapter;
import messenger.messages.social.video.chat.don.cleaner.model.JunkInfo;
import messenger.messages.social.video.chat.don.cleaner.model.JunkType;
import messenger.messages.social.video.chat.don.cleaner.utils.DeviceUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.Pref;
import messenger.messages.social.video.chat.don.cleaner.utils.SdcardScanner;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;
import messenger.messages.social.video.chat.don.cleaner.utils.TrackUtils;

public class JunkFileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btnClean)
    Button btnClean;
    @BindView(R.id.fmDone)
    FrameLayout fmDone;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    JunkTypeAdapter junkTypeAdapter;
    /**
     * Holds one JunkType per entry of R.array.junk_types, in array order. The list index is the
     * group position the adapter and TaskScan use.
     */
    List<JunkType> mJunkTypeList = new ArrayList();
    private Method mFreeStorageAndNotifyMethod;
    private Method mGetPackageSizeInfoMethod;
    @BindView(R.id.resultView)
    ExpandableListView resultView;
    @BindView(R.id.rnlHeader)
    View rnlHeader;
    @BindView(R.id.tvCleanedSize)
    TextView tvCleanedSize;
    @BindView(R.id.tvFound)
    TextView tvFound;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.txt_scan)
    TextView txtScanExpress;
    /**
     * Bytes counted for cleaning. TaskScan resets it to 0 and adds every found file; afterwards
     * the checkbox listener adds or subtracts. It is volatile because the scan inside
     * doInBackground writes it while runnables on the UI thread read it.
     */
    private volatile long totalJunkSize = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_file);
        TrackUtils.logCustom(getClass().getSimpleName(), "");
        ButterKnife.bind(this);
        // Epoch millis of the last clean. It is 0 when never stored, so the first visit always
        // scans.
        long lastTime = Pref.getLong("PREF_JUNK_LAST_CLEANER", 0);
        // Cleaned within the last hour: show the result screen instead
        if (Calendar.getInstance().getTimeInMillis() - lastTime < 3600000) {
            // justCleaned makes JunkCleanResult show its fixed message instead of a byte count.
            // finish removes this screen, and return skips initData, so no scan starts.
            Intent intent = new Intent(this, JunkCleanResult.class);
            intent.putExtra("justCleaned", true);
            intent.putExtra("junkClear", 0);
            startActivity(intent);
            finish();
            return;
        }
        initData();
    }

    private void initData() {
        // Passing null hides the default expand/collapse arrow on group rows.
        resultView.setGroupIndicator(null);
        DeviceUtils.setStatusBarColor(this, R.color.junkfile_statusbar);
        tvTitle.setText(getString(R.string.home_junk_file));
        imgBack.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        // The groups must exist before the adapter is built from mJunkTypeList, because TaskScan
        // later writes into them by position.
        initJunkTypes();
        junkTypeAdapter = new JunkTypeAdapter(this, mJunkTypeList, new JunkTypeAdapter.CheckboxListener() {
            // A child toggle adds or removes that file's own size. For example, with 5,000,000
            // bytes selected, unchecking a 2,000,000-byte file leaves 3,000,000, and the button is
            // relabeled with that amount.
            public void onChildCheckbox(boolean checked, Object object) {
                JunkInfo junkInfo = (JunkInfo) object;
                if (checked) {
                    JunkFileActivity.this.totalJunkSize += junkInfo.getFileSize();
                } else {
                    JunkFileActivity.this.totalJunkSize -= junkInfo.getFileSize();
                }
                updateTotal(JunkFileActivity.this.totalJunkSize);
            }

            // A group toggle moves the group's getSize value as a whole. initJunkTypes starts
            // every group at 0.
            public void onGroupCheckbox(boolean checked, Object object) {
                JunkType junkType = (JunkType) object;
                if (checked) {
                    JunkFileActivity.this.totalJunkSize += junkType.getSize();
                } else {
                    JunkFileActivity.this.totalJunkSize -= junkType.getSize();
                }
                updateTotal(JunkFileActivity.this.totalJunkSize);
            }
        });
        resultView.setAdapter(junkTypeAdapter);
        // Scanning starts only after the adapter is attached, since TaskScan's onPreExecute calls
        // junkTypeAdapter.
        new TaskScan().execute();
    }

    private void initJunkTypes() {
        int i = 0;
        // Position i chooses the icon: 0 running, 1 cache, 2 APK, 3 temp, 4 log, 5 big file. Any
        // further entry gets the app logo.
        for (String junkType : getResources().getStringArray(R.array.junk_types)) {
            JunkType junkTypeItem = new JunkType(junkType, new ArrayList());
            switch (i) {
                case 1:
                    junkTypeItem.setIconId(R.mipmap.ic_junkfile_cache);
                    break;
                case 2:
                    junkTypeItem.setIconId(R.mipmap.ic_junkfile_apk);
                    break;
                case 3:
                    junkTypeItem.setIconId(R.mipmap.ic_junkfile_tmp);
                    break;
                case 4:
                    junkTypeItem.setIconId(R.mipmap.ic_junkfile_log);
                    break;
                case 5:
                    junkTypeItem.setIconId(R.mipmap.ic_junkfile_bigfile);
                    break;
                case 0:
                    junkTypeItem.setIconId(R.mipmap.ic_junkfile_running);
                    break;
                default:
                    junkTypeItem.setIconId(R.drawable.logo_128);
                    break;
            }
            junkTypeItem.setSize(0L);
            mJunkTypeList.add(junkTypeItem);
            i++;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClean:
                // Stored when the user cleans, so a reopen within the hour shows the result screen.
                Pref.putLong("PREF_JUNK_LAST_CLEANER", Calendar.getInstance().getTimeInMillis());
                new TaskClean().execute();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Labels the clean button with a byte count, cast back to long and formatted by
     * StorageUtil.convertStorage. It is called after every checkbox change and once when the scan
     * ends.
     */
    public void updateTotal(float size) {
        btnClean.setText(getResources().getString(R.string.clean_summitwithxxx, StorageUtil.convertStorage((long) size)));
    }

    /**
     * Cleans off the UI thread and yields the number of bytes counted as cleaned.
     */
    private class TaskClean extends AsyncTask<Void, JunkInfo, Long> {
        private TaskClean() {
        }

        protected void onPreExecute() {
            // Expands groups from the last down to position 1 before cleaning; this loop leaves
            // group 0 as it is.
            for (int i = JunkFileActivity.this.mJunkTypeList.size() - 1; i > 0; i--) {
                JunkFileActivity.this.resultView.expandGroup(i, true);
            }
        }

        protected Long doInBackground(Void... params) {
            long cleaned = 0;
            for (JunkType junkType : JunkFileActivity.this.mJunkTypeList) {
                // Only items with isClear set are counted and passed to clean. Each size is read
                // before clean is called.
                for (JunkInfo junkInfo : junkType.getJunkInfoList()) {
                    if (junkInfo.isClear) {
                        cleaned += junkInfo.getFileSize();
                        junkInfo.clean(JunkFileActivity.this);
                    }
                }
            }
            return cleaned;
        }

        protected void onProgressUpdate(JunkInfo... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Sends the byte total as junkClear to JunkCleanResult. finish keeps the back key from
         * returning to this list.
         */
        protected void onPostExecute(Long aLong) {
            Intent intent = new Intent(JunkFileActivity.this, JunkCleanResult.class);
            intent.putExtra("junkClear", aLong);
            JunkFileActivity.this.startActivity(intent);
            JunkFileActivity.this.finish();
        }
    }

    /**
     * Walks storage with SdcardScanner, sorts each reported file into one of five lists and keeps
     * a running byte total for the header.
     */
    private class TaskScan extends AsyncTask<Void, Integer, ArrayList<JunkInfo>> {
        private final int mAppCount = 0;

        TaskScan() {
        }

        protected void onPreExecute() {
            // The adapter enters its scanning state, and the disabled button stops TaskClean from
            // starting mid-scan. The total is reset so a repeated scan does not add onto an
            // earlier one.
            JunkFileActivity.this.junkTypeAdapter.startScan();
            JunkFileActivity.this.junkTypeAdapter.notifyDataSetChanged();
            JunkFileActivity.this.btnClean.setText(R.string.junk_clean_txt_scanning);
            JunkFileActivity.this.btnClean.setEnabled(false);
            totalJunkSize = 0;
        }

        protected ArrayList<JunkInfo> doInBackground(Void... params) {
            ArrayList<JunkInfo> list = new ArrayList<JunkInfo>();
            // Group 0 gets a fresh empty list; none of the scanner callbacks add to it.
            JunkFileActivity.this.junkTypeAdapter.setJunkInfoList(0, list);

            final ArrayList<JunkInfo> cache = new ArrayList<JunkInfo>();
            final ArrayList<JunkInfo> apk = new ArrayList<JunkInfo>();
            final ArrayList<JunkInfo> temp = new ArrayList<JunkInfo>();
            final ArrayList<JunkInfo> log = new ArrayList<JunkInfo>();
            final ArrayList<JunkInfo> big = new ArrayList<JunkInfo>();
            // scan reports files through these callbacks. The five lists reach the adapter only
            // after scan returns.
            SdcardScanner.getInstance().scan(new SdcardScanner.OnSdcardScan() {

                @Override
                public void onScan(final File f) {
                    // Views may only be changed on the UI thread, so the current path is posted
                    // there, one runnable per scanned file.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtScanExpress.setText(getString(R.string.av_text_scanning) + f.getAbsolutePath());
                            txtScanExpress.invalidate();
                        }
                    });
                }

                @Override
                public void cacheFile(File f) {
                    // Each found file becomes a JunkInfo with its name, a generic icon, its size
                    // and its absolute path. Its size is added to the running total before the
                    // header refresh is posted.
                    JunkInfo jInfo = new JunkInfo();
                    jInfo.setName(f.getName());
                    jInfo.setIcon(ContextCompat.getDrawable(JunkFileActivity.this, R.drawable.ic_menu_gallery));
                    jInfo.setFileSize(SdcardScanner.getSizeOf(f));
                    jInfo.setPath(f.getAbsolutePath());
                    cache.add(jInfo);
                    totalJunkSize += SdcardScanner.getSizeOf(f);
                    JunkFileActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The formatted text is split on spaces: the first part goes to
                            // tvTotal and the second to tvSize. For example, a text such as "12.5
                            // MB" gives 12.5 and MB. Text without a space leaves the header
                            // unchanged.
                            String[] sp = StorageUtil.convertStorage(totalJunkSize).split(" ");
                            if (sp.length > 1) {
                                tvSize.setText(sp[1]);
                                tvSize.invalidate();
                                tvTotal.setText(sp[0]);
                                tvTotal.invalidate();
                            }
                        }
                    });
                }

                @Override
                public void unusedAPKFile(File f) {
                    JunkInfo jInfo = new JunkInfo();
                    jInfo.setName(f.getName());
                    jInfo.setIcon(ContextCompat.getDrawable(JunkFileActivity.this, R.drawable.ic_menu_gallery));
                    jInfo.setFileSize(SdcardScanner.getSizeOf(f));
                    jInfo.setPath(f.getAbsolutePath());
                    apk.add(jInfo);
                    totalJunkSize += SdcardScanner.getSizeOf(f);
                    JunkFileActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String[] sp = StorageUtil.convertStorage(totalJunkSize).split(" ");
                            if (sp.length > 1) {
                                tvSize.setText(sp[1]);
                                tvSize.invalidate();
                                tvTotal.setText(sp[0]);
                                tvTotal.invalidate();
                            }
                        }
                    });
                }

                @Override
                public void tempFile(File f) {
                    JunkInfo jInfo = new JunkInfo();
                    jInfo.setName(f.getName());
                    jInfo.setIcon(ContextCompat.getDrawable(JunkFileActivity.this, R.drawable.ic_menu_gallery));
                    jInfo.setFileSize(SdcardScanner.getSizeOf(f));
                    jInfo.setPath(f.getAbsolutePath());
                    temp.add(jInfo);
                    totalJunkSize += SdcardScanner.getSizeOf(f);
                    JunkFileActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String[] sp = StorageUtil.convertStorage(totalJunkSize).split(" ");
                            if (sp.length > 1) {
                                tvSize.setText(sp[1]);
                                tvSize.invalidate();
                                tvTotal.setText(sp[0]);
                                tvTotal.invalidate();
                            }
                        }
                    });
                }

                @Override
                public void logFile(File f) {
                    JunkInfo jInfo = new JunkInfo();
                    jInfo.setName(f.getName());
                    jInfo.setIcon(ContextCompat.getDrawable(JunkFileActivity.this, R.drawable.ic_menu_gallery));
                    jInfo.setFileSize(SdcardScanner.getSizeOf(f));
                    jInfo.setPath(f.getAbsolutePath());
                    log.add(jInfo);
                    totalJunkSize += SdcardScanner.getSizeOf(f);
                    JunkFileActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String[] sp = StorageUtil.convertStorage(totalJunkSize).split(" ");
                            if (sp.length > 1) {
                                tvSize.setText(sp[1]);
                                tvSize.invalidate();
                                tvTotal.setText(sp[0]);
                                tvTotal.invalidate();
                            }
                        }
                    });
                }

                @Override
                public void bigFile(File f) {
                    JunkInfo jInfo = new JunkInfo();
                    jInfo.setName(f.getName());
                    jInfo.setIcon(ContextCompat.getDrawable(JunkFileActivity.this, R.drawable.ic_menu_gallery));
                    jInfo.setFileSize(SdcardScanner.getSizeOf(f));
                    jInfo.setPath(f.getAbsolutePath());
                    big.add(jInfo);
                    totalJunkSize += SdcardScanner.getSizeOf(f);
                    JunkFileActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String[] sp = StorageUtil.convertStorage(totalJunkSize).split(" ");
                            if (sp.length > 1) {
                                tvSize.setText(sp[1]);
                                tvSize.invalidate();
                                tvTotal.setText(sp[0]);
                                tvTotal.invalidate();
                            }
                        }
                    });
                }
            });


            // These positions match the icons set in initJunkTypes, so the array order of
            // R.array.junk_types must keep cache, APK, temp, log and big files at 1 to 5.
            JunkFileActivity.this.junkTypeAdapter.setJunkInfoList(1, cache);
            JunkFileActivity.this.junkTypeAdapter.setJunkInfoList(2, apk);
            JunkFileActivity.this.junkTypeAdapter.setJunkInfoList(3, temp);
            JunkFileActivity.this.junkTypeAdapter.setJunkInfoList(4, log);
            JunkFileActivity.this.junkTypeAdapter.setJunkInfoList(5, big);

            return list;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        protected void onPostExecute(ArrayList<JunkInfo> list) {
            // Runs on the UI thread once doInBackground returns. It leaves the scanning state,
            // shows the filled groups, clears the path line, re-enables cleaning and labels the
            // button with the full scanned total.
            JunkFileActivity.this.junkTypeAdapter.stopScan();
            JunkFileActivity.this.junkTypeAdapter.notifyDataSetChanged();
            txtScanExpress.setText("");
            txtScanExpress.invalidate();
            btnClean.setEnabled(true);
            updateTotal(totalJunkSize);
        }
    }
}
