/*
 * A chart marker that shows the highlighted entry's y value, truncated to an int.
 */
package messenger.messages.social.video.chat.don.cleaner.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import messenger.messages.social.video.chat.don.R;

/**
 * The cooler chart's marker: shows the selected point's CPU figure.
 */
public class CustomMarkerView extends MarkerView {
    private final TextView tvContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Set before the super call, which measures and lays out the marker, so its size fits the
        // new text.
        tvContent.setText(String.valueOf((int) e.getY()));
        super.refreshContent(e, highlight);
    }
}
