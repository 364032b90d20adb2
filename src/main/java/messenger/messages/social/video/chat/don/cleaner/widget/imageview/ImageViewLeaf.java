/*
 * Sets an ImageView to the leaf drawable and builds square FrameLayout parameters offset from the
 * top-left corner; the caller must apply the returned parameters itself.
 */
package messenger.messages.social.video.chat.don.cleaner.widget.imageview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import messenger.messages.social.video.chat.don.R;

public class ImageViewLeaf {

    public static FrameLayout.LayoutParams getImageLeaf(Context context, ImageView imageView, int size, int unused, int margin) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_fake_leaf));
        // Values are in pixels: size 48 with margin 8 gives a 48x48 view placed at (8,8).
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.leftMargin = margin;
        layoutParams.topMargin = margin;
        return layoutParams;
    }

}
