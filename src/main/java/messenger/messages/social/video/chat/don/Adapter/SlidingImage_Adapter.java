/*
 * Gives a ViewPager one page per drawable id. instantiateItem builds a centre-cropped ImageView
 * that fills the container, adds it, and returns the view itself as the page key. Because of that,
 * isViewFromObject compares by identity, and destroyItem removes the key object as a View.
 */
package messenger.messages.social.video.chat.don.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import messenger.messages.social.video.chat.don.PhoneManager.PhoneManagerActivity;

/** The subscription dialog's carousel: one page per drawable id, the image filling the page. */
public class SlidingImage_Adapter extends PagerAdapter {
    /**
     * Used only as the Context for new ImageViews.
     */
    private final PhoneManagerActivity context;
    private final ArrayList<Integer> images;

    public SlidingImage_Adapter(PhoneManagerActivity context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page while keeping the image's aspect ratio, cutting off
        // whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
