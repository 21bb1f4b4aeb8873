/*
 * Shows media items as image cells in a RecyclerView. Each cell gets a pale placeholder colour,
 * cycled by position, until the loader fills in the image. A holder remembers the path it last
 * showed and skips rebinding when the same path comes back, so refreshes do not reload unchanged
 * rows. getItemId returns the position itself.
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

public class PhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SelectableMedia> items;

    private int[] colors = {
            Color.parseColor("#fffff3f9"),
            Color.parseColor("#fff5f4ff"),
            Color.parseColor("#fffaf4ff"),
            Color.parseColor("#fff4ffff"),
            Color.parseColor("#fffff3fe"),
            Color.parseColor("#fff4fbff"),
            Color.parseColor("#fff4feff"),
            Color.parseColor("#fffff4f4")
    };

    public PhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    public void bindHolder(ItemHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setItems(List<SelectableMedia> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    public void bindItem(ItemHolder holder, final int position) {
        // Colours repeat every eight cells; for example, position 10 uses colors[2].
        final int colorIndex = position % colors.length;
        SelectableMedia item = items.get(position);
        // A match returns early, which also leaves the previous background colour in place.
        if (TextUtils.equals(holder.path, item.getTitle())) {
            return;
        }
        // Clearing the image first keeps a recycled cell from showing its previous photo while the
        // new one loads.
        holder.imageView.setImageResource(0);
        holder.imageView.setBackgroundColor(colors[colorIndex]);

        holder.path = item.getTitle();

        // The title is passed to the loader as it is, without the file scheme that
        // EditPhotoAdapter adds.
        ImageLoader.withContext(context).load(holder.path)
                .dontAnimate().into(holder.imageView);
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ItemHolder inflateHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(com.mopub.mobileads.R.layout.item_video_frame, parent, false);
        return new ItemHolder(root);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        String path;

        public ItemHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

}
