/*
 * Feeds a RecyclerView with one cell per SingleFreeApp in the caller's list. onCreateViewHolder
 * inflates item_free_app, and onBindViewHolder writes the title, starts the Glide icon load and
 * sets a tap listener for the item now in that position. The adapter stores the caller's list
 * itself, so changes to it appear only after the caller notifies the adapter.
 */
package messenger.messages.social.video.chat.don.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import messenger.messages.social.video.chat.don.Activities.WebviewApps;
import messenger.messages.social.video.chat.don.Models.SingleFreeApp;
import messenger.messages.social.video.chat.don.R;

/**
 * Grid cells of web shortcuts: the icon loaded from imageUrl and the title. A tap opens the
 * shortcut's webUrl in WebviewApps under its title. The type names the caller (1 the FreeApps
 * screen, 3 the home grid); both show the same cell.
 */
public class FreeAppsAdapter extends RecyclerView.Adapter<FreeAppsAdapter.FreeAppHolder> {
    private final Context context;
    private final ArrayList<SingleFreeApp> apps;

    public FreeAppsAdapter(Context context, ArrayList<SingleFreeApp> apps, int type) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public FreeAppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FreeAppHolder(LayoutInflater.from(context).inflate(R.layout.item_free_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FreeAppHolder holder, int position) {
        // The item is captured at each bind, so when a holder is recycled its listener is replaced
        // and a tap opens the shortcut now shown there.
        final SingleFreeApp app = apps.get(position);
        holder.title.setText(app.getTitle());
        // The placeholder stays until the Glide load finishes; Glide.with(context) ties the
        // request to that context's lifecycle.
        Glide.with(context).load(app.getImageUrl()).placeholder(R.drawable.free_app_placeholder).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only url and name are sent, so WebviewApps keeps its toolbar, navigation bar and
                // banner switches at their default of false.
                Intent intent = new Intent(context, WebviewApps.class);
                intent.putExtra("url", app.getWebUrl());
                intent.putExtra("name", app.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Finds the two child views once per inflated cell, so binding needs no findViewById.
     */
    static class FreeAppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        FreeAppHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.freeAppIcon);
            title = itemView.findViewById(R.id.freeAppTitle);
        }
    }
}
