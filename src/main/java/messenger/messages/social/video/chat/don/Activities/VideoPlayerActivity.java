/*
 * Plays one video, whose address arrives as the "VIDEO" string extra and is parsed into a Uri for
 * the VideoView that ButterKnife binds from the layout.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import messenger.messages.social.video.chat.don.R;

public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Binding must follow setContentView, since the view is looked up in the inflated layout.
        ButterKnife.bind(VideoPlayerActivity.this);
        String video_url = getIntent().getStringExtra("VIDEO");
        if (video_url != null) {
            Uri uri = Uri.parse(video_url);
            videoView.setVideoURI(uri);
        }
        videoView.start();
    }

}
