/*
 * Every method takes its arguments and has an empty body, so calling any of them has no effect.
 */
package messenger.messages.social.video.chat.don.Helper;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class MobVistaHelper {

    public static void loadNative(Context context, ImageView adCover, TextView adTitle, Button adCallToAction, CardView adView, TextView adSubtitle) {

    }

    public static void loadHandler(Context context){

    }

    public static void openAdWall(Context context){

    }

    public static void preloadNative(){

    }

    public static void preloadWall(){

    }
}
