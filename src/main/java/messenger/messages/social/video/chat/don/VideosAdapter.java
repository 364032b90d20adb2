/*
 * RecyclerView adapter that shows one thumbnail row per VideoModel and offers delete, play and
 * share from a popup menu. Glide loads each row's thumbnail from the model's thumbnail path.
 * Tapping a row opens the menu for the row's current adapter position. The adapter keeps the
 * caller's list rather than a copy, so a delete here also shrinks the list the activity passed in.
 */
package messenger.messages.social.video.chat.don;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import messenger.messages.social.video.chat.don.Activities.VideoPlayerActivity;
import messenger.messages.social.video.chat.don.Activities.VideosActivity;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideosHolder> {

    VideosActivity activity;
    /**
     * The same list object the activity passed in, and the adapter removes entries from it on
     * delete.
     */
    List<VideoModel> videos;

    public VideosAdapter(VideosActivity activity, List<VideoModel> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideosHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideosHolder holder, final int position) {

        holder.play.setOnClickListener(v -> {
            // Positions shift after a delete, so look up the current one at click time
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                openPopupMenu(currentPosition, v);
            }
        });

        Glide.with(activity).load("file://" + videos.get(position).getThumbnail()).into(holder.thumbNail);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * pos must still be a valid index into videos when a menu item is clicked, because all three
     * actions read the entry at pos.
     */
    public void openPopupMenu(final int pos,View v) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {

            if (item.getItemId() == R.id.delete) {
                // The file is deleted through the activity before the entry is removed, because
                // its path is read from the entry at pos.
                activity.deleteVideo(videos.get(pos).getPath());
                videos.remove(pos);
                // notifyItemRemoved lets RecyclerView animate the removal and shift later rows,
                // whose click handlers then read their new positions.
                notifyItemRemoved(pos);
                return true;
            } else if (item.getItemId() == R.id.play) {
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                // The player receives the file path under the VIDEO extra key.
                intent.putExtra("VIDEO", videos.get(pos).getPath());
                activity.startActivity(intent);

                return true;

            } else if (item.getItemId() == R.id.share) {

                File videoFile = new File(videos.get(pos).getPath());
                Intent intentShareFile = new Intent();
                intentShareFile.setAction(Intent.ACTION_SEND);
                // From Android 7 on a file URI may not leave the app; the FileProvider covers the
                // shared storage only, so older versions keep the file URI, which reaches an SD card too.
                intentShareFile.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", videoFile)
                        : Uri.fromFile(videoFile));
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The wildcard MIME type lets any app that accepts shared content appear in the
                // chooser.
                intentShareFile.setType("*/*");
                activity.startActivity(Intent.createChooser(intentShareFile, "Send video via :"));

                return true;
            } else {
                // Returning false leaves any other menu item unhandled.
                return false;
            }

        });
        popupMenu.show();
    }

    public static class VideosHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView thumbNail;
        @BindView(R.id.rl_select)
        RelativeLayout play;

        public VideosHolder(@NonNull View itemView) {
            super(itemView);
            // Runs the generated binding, which fills thumbNail and play from itemView, so the
            // fields are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
