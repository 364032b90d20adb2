/*
 * Lists installed apps from AppInfo entries, showing icon, name and formatted package size, with a
 * row tap and an uninstall label that both forward to an optional listener. The adapter only
 * reports taps; it changes neither the list nor any entry, so removing an app's row afterwards is
 * up to the listener's owner. Rows are inflated from item_app with the adapter's own context, and
 * the list passed in stays shared with the caller.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.model.AppInfo;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;

public class AppManagerAdapter extends RecyclerView.Adapter<AppManagerAdapter.ViewHolder> {

    private final List<AppInfo> mDataSet;
    private final Context mContext;

    /**
     * Taps are ignored while this is null; it can be set or replaced at any time through
     * setOnItemClickListener.
     */
    OnItemClickListener onItemClickListener;


    public AppManagerAdapter(Context context, List<AppInfo> data) {
        mContext = context;
        mDataSet = data;
    }

    @Override

    public AppManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        return new AppManagerAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppManagerAdapter.ViewHolder holder, final int position) {
        // A null entry skips only the display updates; the two tap handlers below are attached
        // regardless.
        AppInfo info = mDataSet.get(position);
        if (info != null) {
            holder.appIcon.setImageDrawable(info.getAppIcon());
            holder.appName.setText(info.getAppName());
            // Both branches format getPkgSize the same way, so the shown size does not depend on
            // isInRom.
            if (info.isInRom()) {
                holder.size.setText(StorageUtil.convertStorage(info.getPkgSize()));
            } else {
                holder.size.setText(StorageUtil.convertStorage(info.getPkgSize()));
            }
        }
        // Handlers are replaced on every bind, so a recycled row reports the position it was last
        // bound to: a row rebound from position 7 to position 2 reports 2.
        holder.vRoot.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position, info);
            }
        });

        holder.tvUnInstall.setOnClickListener(view -> {
            if(onItemClickListener!=null){
                onItemClickListener.onUnInstall(position,info);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list live; the caller must notify the adapter after changing it.
        return mDataSet.size();
    }

    public void setOnItemClickListener(AppManagerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_icon)
        ImageView appIcon;

        @BindView(R.id.app_name)
        TextView appName;

        @BindView(R.id.app_size)
        TextView size;

        @BindView(R.id.tvUnInstall)
        TextView tvUnInstall;

        @BindView(R.id.raidoChecked)
        RadioButton raidoChecked;

        @BindView(R.id.vRoot)
        View vRoot;

        public ViewHolder(View view) {
            super(view);
            appIcon = (ImageView) view.findViewById(R.id.app_icon);
            appName = (TextView) view.findViewById(R.id.app_name);
            size = (TextView) view.findViewById(R.id.app_size);
            tvUnInstall = view.findViewById(R.id.tvUnInstall);
            raidoChecked = (RadioButton) view.findViewById(R.id.raidoChecked);
            vRoot = view.findViewById(R.id.vRoot);
        }
    }

    /**
     * position is the bind-time adapter position; info may be null.
     */
    public interface OnItemClickListener {
        void onClick(int position, AppInfo info);

        void onLongClick(int position, AppInfo info);
        void onUnInstall(int position,AppInfo info);
    }
}
