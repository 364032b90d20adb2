/*
 * Binds a list of Details to a RecyclerView, one item_details row per entry, and writes the label
 * and value into the row's two TextViews. The adapter stores the caller's list itself, so later
 * edits to it show only after the caller notifies the adapter. getItemCount and binding both read
 * that same list.
 */
package messenger.messages.social.video.chat.don.QrScanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import messenger.messages.social.video.chat.don.R;

/**
 * Lists the result's details, one label + value row each.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsHolder> {
    private final Context context;
    private final ArrayList<Details> details;

    public DetailsAdapter(Context context, ArrayList<Details> details) {
        this.context = context;
        this.details = details;
    }

    @NonNull
    @Override
    public DetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsHolder holder, int position) {
        // Reads the fields directly, since Details exposes label and value as package-private
        // finals in this package.
        Details row = details.get(position);
        holder.label.setText(row.label);
        holder.value.setText(row.value);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Holds the two text views, found once per inflated row and reused on every bind.
     */
    static class DetailsHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        DetailsHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.detailLabel);
            value = itemView.findViewById(R.id.detailValue);
        }
    }
}
