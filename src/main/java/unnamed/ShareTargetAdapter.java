/*
 * List adapter that shows share targets as icon and label rows and leaves the row layout to
 * subclasses. Rows reuse views through a holder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.zhanghai.android.materialprogressbar.R;

public abstract class ShareTargetAdapter extends BaseAdapter {

    private List<ShareTarget> items;
    private LayoutInflater inflater;

    public ShareTargetAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected abstract int getLayoutResId();

    public void setItems(List<ShareTarget> items){
        // Views already attached to the adapter are not refreshed here. Call notifyDataSetChanged
        // after setting new items.
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows before items are set.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // A view is inflated only when the list has none to recycle. Its holder caches the two
            // child lookups.
            view = inflater.inflate(getLayoutResId(), parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ShareTarget shareTarget = items.get(position);
        holder.icon.setImageResource(shareTarget.getIconResId());
        holder.label.setText(shareTarget.getLabelResId());

        return view;
    }

    class ViewHolder {

        ImageView icon;
        TextView label;

        public ViewHolder(View itemView){
            // The row layout must contain views with the ids icon and title, resolved through the
            // R class imported above.
            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
