/*
 * Holds one ImageView reference through a plain getter and setter.
 */
package messenger.messages.social.video.chat.don.Models;

import android.widget.ImageView;

public class SingleAd {

    private ImageView adv;

    public ImageView getAdv() {
        return adv;
    }

    public void setAdv(ImageView adv) {
        this.adv = adv;
    }


}
