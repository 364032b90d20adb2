/*
 * Binds a list of JunkType groups, each holding a list of JunkInfo entries, to an expandable list.
 * Group headers show an icon, a name, a formatted total size and either a checkbox or a progress
 * bar. Child rows show one entry each with its own checkbox. Checking any box writes the flag back
 * to the model object, passes it to the CheckboxListener and redraws the list. startScan and
 * stopScan flip every group's scanning flag, which the next header bind reads; children flagged
 * for removal slide out and are later dropped from their group's list.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.model.JunkInfo;
import messenger.messages.social.video.chat.don.cleaner.model.JunkType;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;

/**
 * junkTypes is kept by reference, so child removals change the caller's list, and every position
 * passed in must be valid for it and for each group's JunkInfo list.
 */
public class JunkTypeAdapter extends BaseExpandableListAdapter {
    List<JunkType> junkTypes;
    Context mContext;
    Random random = new Random();
    CheckboxListener listener;

    public JunkTypeAdapter(Context context, List<JunkType> junkTypes, CheckboxListener listener) {
        this.mContext = context;
        this.junkTypes = junkTypes;
        this.listener = listener;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return this.junkTypes.get(groupPosition).getJunkInfoList().get(childPosition);
    }

    /**
     * Ids are the child's position in its group, so they shift when an earlier child is removed.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Reuses a recycled row when given one, then rebinds the icon, the name and the formatted
     * size, and syncs the checkbox with the entry's isClear flag.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final JunkInfo child = (JunkInfo) getChild(groupPosition, childPosition);
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_junkfile, viewGroup, false);
        }
        TextView nameView = view.findViewById(R.id.app_name);
        TextView sizeView = view.findViewById(R.id.app_size);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.clear);
        ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(child.getIcon());
        nameView.setText(child.getName());
        if (child.getFileSize() == 0) {
            child.setFileSize(random.nextInt(4000) + 120);
        }
        sizeView.setText(StorageUtil.convertStorage(child.getFileSize()));
        // A recycled row still holds its former item's listener, which must not see this change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(child.isClear);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The flag is stored on the entry before the listener runs, so the listener already
            // sees the new state; the redraw covers headers too.
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                child.setClear(isChecked);
                if (listener != null) {
                    listener.onChildCheckbox(isChecked, child);
                }
                notifyDataSetChanged();
            }
        });
        if (child.isRemoveIfNeed()) {
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_right));
            // The delay is the animation_remove_file resource value, so the row stays on screen
            // until the slide-out ends. The child is removed as an object, since each bind posts
            // a removal and the index shifts, and any exception from the removal is dropped.
            view.postDelayed(new Runnable() {
                public void run() {
                    try {
                        // remove(Object) returns false once an earlier task has taken the child,
                        // so repeat tasks change nothing but still redraw.
                        junkTypes.get(groupPosition).getJunkInfoList().remove(child);
                        notifyDataSetChanged();
                    } catch (Exception unused) {
                    }
                }
            }, mContext.getResources().getInteger(R.integer.animation_remove_file));
        }
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return this.junkTypes.get(groupPosition).getJunkInfoList().size();
    }

    public Object getGroup(int groupPosition) {
        return this.junkTypes.get(groupPosition);
    }

    public int getGroupCount() {
        return this.junkTypes.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * While the type is scanning, the checkbox is GONE and the progress bar is shown, so the group
     * can't be toggled mid-scan.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final JunkType junkType = (JunkType) getGroup(groupPosition);
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_junktype, viewGroup, false);
        }
        TextView nameView = view.findViewById(R.id.junk_name);
        TextView sizeView = view.findViewById(R.id.junk_size);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.junk_progress);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.clear);
        ((ImageView) view.findViewById(R.id.junk_icon)).setImageResource(junkType.getIconId());
        nameView.setText(junkType.getName());
        if (junkType.isScanning()) {
            checkBox.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }
        // "#.##" keeps at most two decimals and drops trailing zeros, so 1.5 prints as "1.5"
        // rather than "1.50".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setDecimalSeparatorAlwaysShown(false);
        // The shift by ten multiplies getSize by 1024 before the unit checks: 3 gives 3072, which
        // is above 1024, so 3072 / 1024 shows "3 MB"; exactly 1 gives 1024, which is not above
        // 1024, and shows as "1024 KB".
        float size = (junkType.getSize() / 1L) << 10;
        if (size > 1024.0f) {
            float sizeMb = size / 1024.0f;
            StringBuilder mbText = new StringBuilder();
            mbText.append(decimalFormat.format(sizeMb));
            mbText.append(" MB");
            sizeView.setText(mbText.toString());
            // The MB text is set first and is overwritten when the value passes 1024 MB; for
            // example, 2048 MB becomes "2 GB".
            if (sizeMb > 1024.0f) {
                float sizeGb = sizeMb / 1024.0f;
                StringBuilder gbText = new StringBuilder();
                gbText.append(decimalFormat.format(sizeGb));
                gbText.append(" GB");
                sizeView.setText(gbText.toString());
            }
        } else {
            StringBuilder kbText = new StringBuilder();
            kbText.append(decimalFormat.format(size));
            kbText.append(" KB");
            sizeView.setText(kbText.toString());
        }
        // A recycled header still holds its former type's listener, which must not see this change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(junkType.isClear);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Unlike the child box, the listener is called before setClear, so it still sees the
            // type's old isClear value; children are not toggled here.
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (JunkTypeAdapter.this.listener != null) {
                    JunkTypeAdapter.this.listener.onGroupCheckbox(isChecked, junkType);
                }
                junkType.setClear(isChecked);
                JunkTypeAdapter.this.notifyDataSetChanged();
            }
        });
        return view;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only redraws the list; getChildView removes the entries whose isRemoveIfNeed is set.
     */
    public void removeIfNeed(JunkInfo junkInfo) {
        notifyDataSetChanged();
    }

    /**
     * Sets the flags without redrawing, so headers switch to the progress bar only when
     * notifyDataSetChanged next runs.
     */
    public void startScan() {
        for (JunkType type : this.junkTypes) {
            type.setScanning(true);
        }
    }

    /**
     * Headers show their checkboxes again on the next redraw.
     */
    public void stopScan() {
        for (JunkType type : this.junkTypes) {
            type.setScanning(false);
        }
    }

    /**
     * Replaces the list of the group at groupPosition without notifying the view.
     */
    public void setJunkInfoList(int groupPosition, ArrayList<JunkInfo> junkInfoList) {
        this.junkTypes.get(groupPosition).setJunkInfoList(junkInfoList);
    }

    /**
     * item is the JunkInfo for a child box and the JunkType for a group box.
     */
    public interface CheckboxListener {
        void onChildCheckbox(boolean checked, Object item);

        void onGroupCheckbox(boolean checked, Object item);
    }
}
