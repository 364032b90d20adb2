/*
 * Lists flagged apps from AppInfo entries using the item_app_waring row, showing icon, name,
 * formatted package size and, when an entry has a virus name, a label for it. Row taps and the
 * uninstall label go to an optional listener with the bind-time position and entry. Unlike the
 * other two adapters here, the holder fills its fields through ButterKnife.bind, which relies on
 * the matching AppsWarningAdapter$ViewHolder_ViewBinding to find every view.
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
import butterknife.ButterKnife;

import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.model.AppInfo;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;

public class AppsWarningAdapter extends RecyclerView.Adapter<AppsWarningAdapter.ViewHolder> {

    private final List<AppInfo> mDataSet;
    private final Context mContext;
    OnItemClickListener onItemClickListener;

    public AppsWarningAdapter(Context context, List<AppInfo> data) {
        mContext = context;
        mDataSet = data;
    }

    @Override

    public AppsWarningAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        return new AppsWarningAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_waring, parent, false));
    }

    @Override
    public void onBindViewHolder(AppsWarningAdapter.ViewHolder holder, final int position) {
        // A null entry skips the icon, name and size updates, but the handlers are still attached
        // and the virus label is hidden.
        AppInfo info = mDataSet.get(position);
        if (info != null) {
            holder.appIcon.setImageDrawable(info.getAppIcon());
            holder.appName.setText(info.getAppName());
            if (info.isInRom()) {
                holder.size.setText(StorageUtil.convertStorage(info.getPkgSize()));
            } else {
                holder.size.setText(StorageUtil.convertStorage(info.getPkgSize()));
            }
        }
        // Handlers are replaced on each bind, so taps report the position and entry from the
        // latest binding of this row.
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
        // Both branches set visibility because rows are recycled: without GONE here, a row reused
        // from a flagged entry would keep its old label. The virus name is appended straight after
        // the virus_name string, so any separator must come from that resource.
        if (info != null && info.getVirusName() != null) {
            holder.virusName.setText( mContext.getString(R.string.virus_name) + info.getVirusName());
            holder.virusName.setVisibility( View.VISIBLE );
        }else {
            holder.virusName.setVisibility( View.GONE );
        }

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list live, so changes to it need an adapter notification before they
        // show.
        return mDataSet.size();
    }

    public void setOnItemClickListener(AppsWarningAdapter.OnItemClickListener onItemClickListener) {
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

        @BindView(R.id.virus_name)
        TextView virusName;

        @BindView(R.id.raidoChecked)
        RadioButton raidoChecked;

        @BindView(R.id.vRoot)
        View vRoot;


        public ViewHolder(View itemView) {
            super(itemView);
            // bind runs the binding constructor, which throws if any of the seven ids is missing
            // from the row; the returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickListener {
        void onClick(int position, AppInfo info);

        void onLongClick(int position, AppInfo info);
        void onUnInstall(int position,AppInfo info);
    }
}
