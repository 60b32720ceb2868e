/*
 * Displays TextPair items as single text rows, each built from the pair's first part followed by
 * its second part when that part is long enough. setItems replaces the adapter's list and redraws
 * every row. onBindViewHolder stores the pair and the computed suffix on the holder before it sets
 * the text.
 */
package app.resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotor.boardingpax.model.TextPair;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    /**
     * The list starts empty, so getItemCount returns 0 until setItems is called.
     */
    private List<TextPair> items = new ArrayList<>();

    public ItemListAdapter(Context context, int columnCount) {
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.item = items.get(position);

        // The second part is only shown when longer than three characters
        if (holder.item.second == null || holder.item.second.length() <= 3) {
            holder.shortName = "";
        } else {
            holder.shortName = holder.item.second;
        }
        holder.contentView.setText(holder.item.first + " " + holder.shortName);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<TextPair> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.fragment_item, parent, false);

        return new ItemViewHolder(view);
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter; item
     * and shortName are overwritten on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public TextPair item;
        public String shortName;

        public ItemViewHolder(View view) {
            super(view);
            contentView = view.findViewById(ViewIds.content);
        }

        @Override
        public String toString() {
            // Appends the displayed text to the default description, which helps when logging a
            // holder.
            return super.toString() + " '" + contentView.getText() + "'";
        }
    }
}
