/*
 * Shows a list of AppProcessInfo entries as selectable rows, each with an icon, a formatted memory
 * size and a radio button. Tapping the row or its radio button flips that entry's checked flag,
 * rebinds every row, and then tells the optional listener which position and entry changed. The
 * adapter keeps the caller's list itself, so the caller reads the flipped flags straight from its
 * own entries.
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
import messenger.messages.social.video.chat.don.cleaner.model.AppProcessInfo;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;

public class AppCoolerAdapter extends RecyclerView.Adapter<AppCoolerAdapter.ViewHolder> {

  /**
   * The caller's list is held by reference, so binding and getItemCount always read its current
   * contents.
   */
  private final List<AppProcessInfo> mDataSet;
  private final Context mContext;
  /**
   * Optional and package-visible; when it is null, taps still toggle the flag but nobody is told.
   */
  AppCoolerAdapter.OnItemClickListener onItemClickListener;


  public AppCoolerAdapter(Context context, List<AppProcessInfo> data) {
    mContext = context;
    mDataSet = data;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_app, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final AppProcessInfo appInfo = mDataSet.get(position);
    if (appInfo != null) {
      holder.appIcon.setImageDrawable(appInfo.icon);
      holder.appName.setText(StorageUtil.convertStorage(appInfo.memory));
      holder.cb.setChecked(appInfo.checked);
      // One listener serves both the radio button and the row, so either tap toggles the flag
      // once; position is the value captured when this row was bound.
      View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          appInfo.checked = !appInfo.checked;
          // Rebinding every row resets each radio button from its entry's checked flag, which also
          // overrides any state change the radio button makes on its own when clicked.
          notifyDataSetChanged();
          if (onItemClickListener != null) {
            onItemClickListener.onClick(position, appInfo);
          }
        }
      };
      holder.cb.setOnClickListener(listener);
      holder.vRoot.setOnClickListener(listener);
    }

  }



  @Override
  public int getItemCount() {
    return mDataSet.size();
  }

  public void setOnItemClickListener(AppCoolerAdapter.OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgPhoto)
    ImageView appIcon;
    @BindView(R.id.tvTitle)
    TextView appName;
    @BindView(R.id.choice_radio)
    RadioButton cb;
    @BindView(R.id.vRoot)
    View vRoot;

    /**
     * Views are found directly with findViewById, so the holder is usable without a ButterKnife
     * bind call.
     */
    public ViewHolder(View view) {
      super(view);
      appIcon = (ImageView) view.findViewById(R.id.imgPhoto);
      appName = (TextView) view.findViewById(R.id.tvTitle);
      cb = view.findViewById(R.id.choice_radio);
      vRoot = view.findViewById(R.id.vRoot);
    }
  }

  public interface OnItemClickListener {
    void onClick(int position, AppProcessInfo info);
  }
}
