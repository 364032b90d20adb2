/*
 * Shows the outcome of a junk clean. The screen has a title, a back button and one text line. That
 * line is either a fixed just-cleaned message or a formatted count of cleaned bytes, and the
 * starting intent decides which.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.utils.DeviceUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;

public class JunkCleanResult extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvCleanedSize)
    TextView tvCleanedSize;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean_result);
        ButterKnife.bind(this);
        DeviceUtils.setStatusBarColor(this, R.color.junkfile_statusbar);
        tvTitle.setText(getString(R.string.home_junk_file));
        imgBack.setOnClickListener(this);
        // JunkFileActivity sets justCleaned when it skips scanning because the last clean was
        // under an hour ago. Otherwise junkClear carries the byte total from TaskClean, and it
        // reads as 0 when the extra is absent.
        if (getIntent().getBooleanExtra("justCleaned", false)) {
            tvCleanedSize.setText(R.string.just_clean);
        } else {
            long junkClean = getIntent().getLongExtra("junkClear", 0);
            tvCleanedSize.setText(getString(R.string.junk_cleaned_withxxx, StorageUtil.convertStorage(junkClean)));
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
