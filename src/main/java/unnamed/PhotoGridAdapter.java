/*
 * Backs a GridView of SelectableMedia items, reusing each cell's views through a GridViewHolder
 * stored as the view's tag. setItems swaps in a new list and refreshes the grid. getView gives a
 * cell a placeholder colour and its image, then shows the selected or unselected badge according
 * to the item's flag. The holder remembers which title it last loaded, so a recycled cell showing
 * the same item keeps its image instead of reloading it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.zhanghai.android.materialprogressbar.R;

public class PhotoGridAdapter extends BaseAdapter {

    private List<SelectableMedia> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Eight placeholder colours, cycled by cell position.
     */
    private int[] colors = new int[] {
            Color.parseColor("#fffff3f9"),
            Color.parseColor("#fff5f4ff"),
            Color.parseColor("#fffaf4ff"),
            Color.parseColor("#fff4ffff"),
            Color.parseColor("#fffff3fe"),
            Color.parseColor("#fff4fbff"),
            Color.parseColor("#fff4feff"),
            Color.parseColor("#fffff4f4") };

    class GridViewHolder {
        final PhotoGridAdapter adapter;
        private ImageView thumbnail;
        private TextView titleView;
        private View selectedBadge;
        private View unselectedBadge;

        /**
         * Title last requested for this cell. It is null on a new holder, so the first bind always
         * loads an image.
         */
        private String currentPath;

        public GridViewHolder(PhotoGridAdapter adapter, View rootView) {
            this.adapter = adapter;
            thumbnail = (ImageView) rootView.findViewById(R.id.image);
            titleView = (TextView) rootView.findViewById(R.id.title);
            selectedBadge = rootView.findViewById(R.id.selected);
            unselectedBadge = rootView.findViewById(R.id.unselected);
        }
    }

    public PhotoGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public SelectableMedia getItemAt(int index) {
        // Returns null when no list has been set; getCount then reports 0, so getView is not asked
        // for any position.
        return items != null ? items.get(index) : null;
    }

    public void setItems(List<SelectableMedia> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not follow an item when setItems replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoLog.logLong("getView position = " + position);
        GridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(2130968647, parent, false);
            holder = new GridViewHolder(this, convertView);
            // cache view fields into the holder
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // With eight colours, position 10 uses index 2.
        int colorIndex = position % colors.length;
        SelectableMedia item = getItemAt(position);
        // TextUtils.equals treats two nulls as equal. The item's title, not its path, is the image
        // source.
        if (!TextUtils.equals(holder.currentPath, item.getTitle())) {
            // Clears the old picture so a recycled cell shows only the placeholder colour while
            // the new image loads.
            holder.thumbnail.setImageResource(0);
            holder.thumbnail.setBackgroundColor(colors[colorIndex]);
            holder.currentPath = item.getTitle();
            ImageLoader.with(context)
                    .load(holder.currentPath)
                    .into(holder.thumbnail);
        }

        // Both badges are set on every bind because a recycled cell keeps its previous visibility.
        if (item.isSelected()) {
            holder.selectedBadge.setVisibility(View.VISIBLE);
            holder.unselectedBadge.setVisibility(View.GONE);
        } else {
            holder.selectedBadge.setVisibility(View.GONE);
            holder.unselectedBadge.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
