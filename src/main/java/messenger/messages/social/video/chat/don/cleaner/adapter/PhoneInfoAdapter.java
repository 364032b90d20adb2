/*
 * Shows a list of PhoneInfo entries as rows of two text views, a label and a value, inflated from
 * item_phone_info. Rows are bound by position, straight from the list given to the constructor.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.model.PhoneInfo;

public class PhoneInfoAdapter extends RecyclerView.Adapter<PhoneInfoAdapter.ViewHolder> {
    private Context mContext;
    private List<PhoneInfo> mDataSet;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.info)
        TextView info;
        @BindView(R.id.infoVal)
        TextView infoVal;

        /**
         * ButterKnife.bind fills info and infoVal through the matching ViewBinding class, so both
         * are set before any bind.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PhoneInfoAdapter(Context context, List<PhoneInfo> list) {
        this.mContext = context;
        this.mDataSet = list;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_phone_info, viewGroup, false));
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PhoneInfo phoneInfo = this.mDataSet.get(position);
        // A null entry leaves the holder's texts untouched, so a recycled row keeps whatever it
        // showed before.
        if (phoneInfo != null) {
            viewHolder.info.setText(phoneInfo.getInfo());
            viewHolder.infoVal.setText(phoneInfo.getInfoVal());
        }
    }

    /**
     * Counts the caller's list itself, which the constructor stores by reference.
     */
    public int getItemCount() {
        return this.mDataSet.size();
    }
}
