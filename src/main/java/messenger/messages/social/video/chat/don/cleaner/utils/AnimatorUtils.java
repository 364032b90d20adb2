package messenger.messages.social.video.chat.don.cleaner.utils;

import android.animation.PropertyValuesHolder;

/**
 * These strings are resolved at run time through setters such as setRotation, so a misspelling is
 * not caught when compiling.
 */
public class AnimatorUtils {

    //
    // Animated properties :
    //

    /**
     * The rotation property.
     */
    public static final String ROTATION = "rotation";

    /**
     * The translationX property.
     */
    public static final String TRANSLATION_X = "translationX";

    /**
     * The translationY property.
     */
    public static final String TRANSLATION_Y = "translationY";

    /**
     * The scaleX property.
     */
    public static final String SCALE_X = "scaleX";

    /**
     * The scaleY property.
     */
    public static final String SCALE_Y = "scaleY";

    //
    // PropertyValuesHolder :
    //

    private AnimatorUtils() {
        // Non instantiable class.
    }

    /**
     * @see #ROTATION
     */
    public static PropertyValuesHolder rotation(float... values) {
        // One value animates from the current value to it. Several values become evenly spaced
        // keyframes.
        return PropertyValuesHolder.ofFloat(ROTATION, values);
    }

    /**
     * @see #TRANSLATION_X
     */
    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
    }

    /**
     * @see #TRANSLATION_Y
     */
    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
    }

    /**
     * @see #SCALE_X
     */
    public static PropertyValuesHolder scaleX(float... values) {
        // Scale values are factors, where 1 is the natural size.
        return PropertyValuesHolder.ofFloat(SCALE_X, values);
    }

    /**
     * @see #SCALE_Y
     */
    public static PropertyValuesHolder scaleY(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_Y, values);
    }
}
