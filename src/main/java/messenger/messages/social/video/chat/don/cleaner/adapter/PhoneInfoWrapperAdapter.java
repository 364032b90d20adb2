/*
 * Builds a list of titled sections, each holding its own nested RecyclerView of label and value
 * rows. initData runs in the constructor and turns each of the first six rows into a PhoneInfo
 * list read from a string array resource. onBindViewHolder then hands that row's list to a new
 * PhoneInfoAdapter and sets the section title by position. The number of sections comes from
 * numRow, not from the arrays.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.model.PhoneInfo;

public class PhoneInfoWrapperAdapter extends RecyclerView.Adapter<PhoneInfoWrapperAdapter.ViewHolder> {
    List<ArrayList<PhoneInfo>> data;
    private Context mContext;
    /**
     * Indices 0 to 5 each map to one string array and one title; any higher index gets an empty
     * list and no title text.
     */
    private int numRow;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.childRecycleView)
        RecyclerView childRecycleView;
        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PhoneInfoWrapperAdapter(Context context, int numRow) {
        this.mContext = context;
        this.numRow = numRow;
        initData();
    }

    void initData() {
        this.data = new ArrayList<>();
        for (int i = 0; i < this.numRow; i++) {
            ArrayList<PhoneInfo> arrayList = new ArrayList<>();
            // Rows beyond the known sections stay empty
            String[] items = null;
            if (i == 0) {
                items = this.mContext.getResources().getStringArray(R.array.overview);
            } else if (i == 1) {
                items = this.mContext.getResources().getStringArray(R.array.overview_cpu);
            } else if (i == 2) {
                items = this.mContext.getResources().getStringArray(R.array.overview_battery);
            } else if (i == 3) {
                items = this.mContext.getResources().getStringArray(R.array.overview_gpu);
            } else if (i == 4) {
                items = this.mContext.getResources().getStringArray(R.array.overview_other_feature);
            } else if (i == 5) {
                items = this.mContext.getResources().getStringArray(R.array.overview_temperature);
            }
            if (items != null) {
                // Each string becomes both the label and the value of its entry, so a row shows
                // the same text twice.
                for (String str : items) {
                    PhoneInfo phoneInfo = new PhoneInfo();
                    phoneInfo.setInfo(str);
                    phoneInfo.setInfoVal(str);
                    arrayList.add(phoneInfo);
                }
            }
            // An empty list is still added, so data.get(position) works for every position below
            // numRow.
            this.data.add(arrayList);
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_phone_info_wrapper, viewGroup, false));
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (this.data == null) {
            initData();
        }
        // A new child adapter and layout manager are made on every bind, so scrolling a section
        // back into view rebuilds its inner list.
        PhoneInfoAdapter phoneInfoAdapter = new PhoneInfoAdapter(this.mContext, this.data.get(position));
        viewHolder.childRecycleView.setLayoutManager(new LinearLayoutManager(this.mContext));
        viewHolder.childRecycleView.setAdapter(phoneInfoAdapter);
        // Titles follow the same order as the arrays in initData; a recycled holder at position 6
        // or above keeps its old title.
        if (position == 0) {
            viewHolder.title.setText("General");
        } else if (position == 1) {
            viewHolder.title.setText("CPU");
        } else if (position == 2) {
            viewHolder.title.setText("Battery");
        } else if (position == 3) {
            viewHolder.title.setText("GPU");
        } else if (position == 4) {
            viewHolder.title.setText("Other features");
        } else if (position == 5) {
            viewHolder.title.setText("Temperature");
        }
    }

    public int getItemCount() {
        return this.numRow;
    }
}
