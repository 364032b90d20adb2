/*
 * Shows entries from a list it shares with its caller, so each toggle changes the very objects the
 * caller later reads. getView reuses the row it is passed or inflates item_clear_memory, fills it
 * from the entry at that position, and puts one listener on both the checkbox and the row.
 * Redrawing the whole list after each toggle keeps every visible tick matched to its entry's flag.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.model.AppProcessInfo;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;

/**
 * The booster's list of running apps: icon, name, memory and a tick. A tap on the row or the tick
 * flips the entry's checked flag in the shared list, then tells the listener.
 */
public class ClearMemoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppProcessInfo> list;
    /**
     * Null until set; toggles still flip the flag without it.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, AppProcessInfo info);
    }

    public ClearMemoryAdapter(Context context, List<AppProcessInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row keeps the listeners of its previous entry until they are replaced below,
        // so a tap always refers to this position's entry.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_clear_memory, parent, false);
        }
        final AppProcessInfo info = list.get(position);
        ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(info.icon);
        ((TextView) view.findViewById(R.id.app_name)).setText(info.appName);
        ((TextView) view.findViewById(R.id.app_size)).setText(StorageUtil.convertStorage(info.memory));
        CheckBox checkBox = view.findViewById(R.id.clear);
        // A tap on the box has already flipped its look; the toggle then flips the model and the
        // redraw sets the box from it again, so both agree.
        checkBox.setChecked(info.checked);
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.checked = !info.checked;
                // The flag is flipped before the listener hears of it, so the listener reads the
                // new state: an entry that started checked (the default) arrives unchecked.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, info);
                }
            }
        };
        checkBox.setOnClickListener(toggle);
        view.setOnClickListener(toggle);
        return view;
    }
}
