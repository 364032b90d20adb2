/*
 * RecyclerView row holder that only keeps the given row view; its bind step does nothing.
 */
package messenger.messages.social.video.chat.don.Models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AdHolder extends RecyclerView.ViewHolder{
    public AdHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData()
    {
    }
}
