/*
 * Adapter for the horizontal strip of chosen media, with a remove button in each cell. Holders are
 * created through newHolder and inflateViewHolder, and binding runs through bindViewHolder to
 * updateItemView. updateItemView loads a thumbnail over a placeholder colour and attaches a click
 * listener that reports the cell's item to the RemoveListener. The list passed to setItems is kept
 * by reference, so changes the caller makes to it show after the next refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import me.zhanghai.android.materialprogressbar.R;

public class SelectedPhotoAdapter extends RecyclerView.Adapter {

    private List<SelectableMedia> items;
    private RemoveListener listener;
    private Context context;
    private LayoutInflater inflater;
    private int[] colors = new int[] {
            Color.parseColor("#fffff3f9"),
            Color.parseColor("#fff5f4ff"),
            Color.parseColor("#fffaf4ff"),
            Color.parseColor("#fff4ffff"),
            Color.parseColor("#fffff3fe"),
            Color.parseColor("#fff4fbff"),
            Color.parseColor("#fff4feff"),
            Color.parseColor("#fffff4f4") };

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {

        /**
         * Title last loaded into this holder. It is null on a fresh holder, so the first bind
         * always loads.
         */
        String path;
        ImageView thumbnail;
        ImageView removeButton;

        public SelectedViewHolder(View rootView) {
            super(rootView);
            thumbnail = (ImageView) rootView.findViewById(R.id.image);
            removeButton = (ImageView) rootView.findViewById(R.id.remove);
        }
    }

    public interface RemoveListener {
        void onItemRemoved(View view, SelectableMedia media);
    }

    public SelectedPhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int i) {
        bindViewHolder((SelectedViewHolder) w, i);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setListener(RemoveListener listener) {
        this.listener = listener;
    }

    public SelectedViewHolder inflateViewHolder(ViewGroup parent,
                                                int viewType) {
        View root = inflater.inflate(2130968648,
                parent, false);
        return new SelectedViewHolder(root);
    }

    public void bindViewHolder(SelectedViewHolder holder,
                               int index) {
        updateItemView(holder, index);
    }

    public void setItems(List<SelectableMedia> selected) {
        items = selected;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int index) {
        // Uses the position as the id; ids do not stay with items when the list changes.
        return index;
    }

    public SelectedViewHolder newHolder(ViewGroup parent, int viewType) {
        SelectedViewHolder holder = inflateViewHolder(parent, viewType);
        return holder;
    }

    public void updateItemView(final SelectedViewHolder holder, final int position) {
        // With eight colours, position 9 uses index 1.
        int colorIndex = position % colors.length;
        // There is no null check here; binding only happens when getItemCount is above 0, which
        // requires a list to be set.
        SelectableMedia item = items.get(position);
        // Skips reloading when a recycled cell already shows this title.
        if (!TextUtils.equals(holder.path, item.getTitle())) {
            holder.thumbnail.setImageResource(0);
            holder.thumbnail.setBackgroundColor(colors[colorIndex]);
            holder.path = item.getTitle();
            ImageLoader.with(context)
                    .load(holder.path)
                    .centerCrop()
                    .into(holder.thumbnail);
        }

        // Each bind replaces the button's listener with one that captures this bind's position and
        // holder.
        holder.removeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time can be past the end if the list
                        // shrank without a rebind, and the size check prevents indexing beyond it.
                        // The item reported is whatever is at that position now.
                        if (listener != null && position < items.size()) {
                            listener.onItemRemoved(holder.itemView, items.get(position));
                        }
                    }
                }
        );
    }
}
