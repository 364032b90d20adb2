/*
 * RecyclerView row holder that looks up the row's seeAll text view once, at creation, and exposes
 * it publicly to callers.
 */
package messenger.messages.social.video.chat.don.Models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import messenger.messages.social.video.chat.don.R;

public class BannerHolder extends RecyclerView.ViewHolder {
   public TextView seeAll;
   public BannerHolder(@NonNull View itemView) {
      super(itemView);
      seeAll=itemView.findViewById(R.id.seeAll);
   }
}
