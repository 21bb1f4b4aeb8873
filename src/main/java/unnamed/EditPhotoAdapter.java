/*
 * Feeds a grid of selected photos to an edit screen and shows each cell through an index
 * permutation held by the activity, so drag reordering can change the display order without moving
 * the item list. Cells are recycled through a holder stored in the view tag. Long clicks, remove
 * taps and drag events on each cell are forwarded to a single EditCallback when one is set. While
 * the activity reports a drag, the cell at its drop position is hidden to leave a gap, and the fit
 * ratio decides between cropping and fitting the image.
 */
package unnamed;

import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import video.slide.image.creator.maker.slide.main.activity.EditPhotoActivity;
import video.slide.image.creator.maker.slide.fit.FitConfig;

public class EditPhotoAdapter extends BaseAdapter {

    private EditPhotoActivity activity;
    private LayoutInflater inflater;
    private List<SelectableMedia> items;
    private FitConfig.FitType ratio = FitConfig.FitType.SQUARE;
    private EditCallback listener;
    private int itemHeight;

    public EditPhotoAdapter(EditPhotoActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Cell height is a third of the screen width minus three large margins; for example, a
        // 1080 px wide screen with 16 px margins gives 360 - 48 = 312 px.
        itemHeight = DisplayUtils.getScreenWidth(activity) / 3
                - activity.getResources().getDimensionPixelSize(com.mopub.mobileads.R.dimen.margin_large) * 3;
    }

    public FitConfig.FitType getRatio() {
        return ratio;
    }

    /**
     * An out-of-range position is ignored silently. Nothing is redrawn and the activity's order
     * list is not touched here, so callers must notify the adapter and keep the order in step
     * themselves.
     */
    public void removeAt(int position) {
        if (items != null && items.size() > position) {
            items.remove(position);
        }
    }

    public void setListener(EditCallback listener) {
        this.listener = listener;
    }

    public void setItems(List<SelectableMedia> items) {
        this.items = items;
    }

    public void setRatio(FitConfig.FitType ratio) {
        this.ratio = ratio;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Item and id lookups are not used; getView resolves each position through the activity's
        // order list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // Listeners are attached only once, when a cell is inflated, and carry no position, so a
        // callback has to work out the cell from the view it receives.
        if (convertView == null) {
            convertView = inflater.inflate(com.mopub.mobileads.R.layout.item_media, null);

            ImageView imageView = (ImageView) convertView.findViewById(com.mopub.mobileads.R.id.image);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    imageView.getLayoutParams();
            params.height = itemHeight;
            imageView.setLayoutParams(params);

            ImageView removeButton = (ImageView) convertView.findViewById(com.mopub.mobileads.R.id.remove);

            holder = new ItemViewHolder();
            holder.imageView = imageView;
            holder.imageView.setOnLongClickListener(new LongClickListener());
            holder.removeButton = removeButton;
            holder.removeButton.setOnClickListener(new RemoveClickListener());
            holder.root = convertView;
            holder.root.setOnDragListener(new DragListener());
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Both lookups wrap by modulo; for example, position 5 with order [2, 0, 1] gives order
        // index 2 and value 1, then media index 1 % items.size(). Both the order list and the
        // items list must be non-empty here.
        int indexInOrders = position % activity.order.size();
        int mediaIndex = activity.order.get(indexInOrders) % items.size();

        // During a drag, images load without animation so that repeated rebinds show the picture
        // at once, and holder.position keeps the value from the last bind made outside a drag.
        if (activity.dragging) {
            ImageLoader.withActivity(activity).load("file://" + items.get(mediaIndex).getTitle())
                    .dontAnimate().into(holder.imageView);
            // Only the cell at the drop position has its image and remove button hidden, which
            // leaves an empty slot where the dragged photo will land.
            if (position == activity.dropPosition) {
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.removeButton.setVisibility(View.INVISIBLE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.removeButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.position = position;
            holder.imageView.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.VISIBLE);

            // ORIGINAL shows the whole image letterboxed inside the cell; every other ratio crops
            // the image to fill the cell.
            if (ratio == FitConfig.FitType.ORIGINAL) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The title holds a file path, so it is prefixed with the file scheme before it is
            // given to the loader.
            ImageLoader.withActivity(activity).load("file://" + items.get(mediaIndex).getTitle())
                    .into(holder.imageView);
        }

        return convertView;
    }

    public class ItemViewHolder {
        private ImageView imageView;
        private ImageView removeButton;
        private View root;
        /**
         * Position from the last bind made outside a drag; it is left unchanged while a drag is in
         * progress.
         */
        public int position;
    }

    class LongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // With no listener set, the long click is still reported as consumed.
            return (EditPhotoAdapter.this.listener != null)
                    ? EditPhotoAdapter.this.listener.onItemLongClick(v) : true;
        }
    }

    class RemoveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (EditPhotoAdapter.this.listener != null) {

                EditPhotoAdapter.this.listener.onRemoveClickCallback(v);
            }
        }
    }

    class DragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            if (EditPhotoAdapter.this.listener != null) {
                EditPhotoAdapter.this.listener.onItemDrag(v, event);
            }
            // Returns true whatever the listener does, and ignores the listener's result, so the
            // cell keeps receiving the later events of a drag it was told about.
            return true;
        }
    }

    public interface EditCallback {

        boolean onItemLongClick(View view);

        void onRemoveClickCallback(View view);

        boolean onItemDrag(View view, DragEvent event);
    }
}
