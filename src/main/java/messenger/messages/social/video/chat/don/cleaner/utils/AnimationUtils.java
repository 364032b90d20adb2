package messenger.messages.social.video.chat.don.cleaner.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationUtils {
    /**
     * Scales about the view's centre. Only the drawing changes: the layout bounds and touch area
     * keep their size.
     */
    public static void scaleView(View v, float startScale, float endScale, long duration, Animation.AnimationListener listener) {
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setAnimationListener(listener);
        anim.setDuration(duration);
        v.startAnimation(anim);
    }
}
