/*
 * Supplies a grid of sticker thumbnails, decoding each one from an asset stream on every getView
 * call. Counts and asset names come from static MainActivity data for the category chosen at
 * construction. The position serves as both item and id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;

import video.slide.image.creator.maker.slide.main.activity.MainActivity;

/**
 * Category 0 lists MainActivity.recentStickers. A category n of 1 or more lists asset files, with
 * the count taken from MainActivity.stickerCounts[n - 1]. A category past the end of that array
 * throws.
 */
public class StickerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Left at 0 by the one-argument constructor, which selects the recent-stickers list.
	 */
	int category = 0;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    public StickerAdapter(Context context, int category) {
        this(context);
        this.category = category;
    }

    @Override
    public int getCount() {
        int size;

        if (category == 0) {
            VideoLog.logLong("StickerAdapter size = " + MainActivity.recentStickers.size());
            size = MainActivity.recentStickers.size();
        } else {
            VideoLog.logLong("StickerAdapter size = " + MainActivity.stickerCounts[category - 1]);
            size = MainActivity.stickerCounts[category - 1];
        }

        return size;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        VideoLog.logLong("getView sticker position = " + position);

        // A recycled view keeps its holder in the tag, so only new views are inflated and
        // searched.
        if(convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_sticker, null);
        	holder = new ViewHolder();
        	holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
        	convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }

        String stickerName;
        if (category == 0) {
            stickerName = MainActivity.recentStickers.get(position);
        } else {
            // For example, category 2 and position 0 give "images/sticker/s2/s2_1.png". File
            // numbers start at 1 while positions start at 0.
            stickerName = "images/sticker/s" + category + "/s" + category + "_" + (position + 1) + ".png";
        }

        // If the asset cannot be opened, the exception is swallowed and a recycled view keeps the
        // previous sticker's bitmap.
        try {
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(stickerName)));
        } catch (IOException ex) {}

        return convertView;
    }


    static class ViewHolder {
        ImageView imageView;
    }
}
