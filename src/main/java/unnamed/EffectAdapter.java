/*
 * Holds two RecyclerView adapters for pickers. The outer adapter lists the frame options built by
 * FrameFactory, and the nested TransitionAdapter lists Effect objects that are supplied later.
 * Both store selection as a flag on each item: they clear every flag before setting one, so at
 * most one item is marked, and then redraw the whole list. Each bound row gets a fresh click
 * listener that reports the row's bound position to an optional listener. A click only notifies;
 * the selection changes only when selectItem or select is called. Create and bind calls pass
 * through short delegate chains that end in one inflate method and one bind method.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.zhanghai.android.materialprogressbar.R;

public class EffectAdapter extends RecyclerView.Adapter {

    private OnItemClickListener listener;
    private List<FrameItem> frames;
    private LayoutInflater inflater;

    public EffectAdapter(Context context) {
        FrameFactory frameFactory = new FrameFactory();
        // The frame list is built once, per adapter, with the no-frame entry first and already
        // selected, so a new adapter starts with that row marked.
        frames = frameFactory.buildFrameList();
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
        return (frames != null) ? frames.size() : 0;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(ItemHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(ItemHolder holder, final int position) {
        FrameItem frame = getFrame(position);
        // Both branches set the visibility because a recycled holder may still show the mark from
        // a selected row.
        if (frame.isSelected()) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        holder.icon.setImageResource(frame.getIconRes());
        holder.label.setText(frame.getNameRes());
        // The position is captured when the row is bound. selectItem redraws every row, which
        // rebinds each listener with a current position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public FrameItem getFrame(int position) {
        // Returns null when there is no list. In that case getItemCount is 0, so no row is ever
        // bound with a null frame.
        return (frames != null) ? frames.get(position) : null;
    }

    public ItemHolder inflateHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(com.mopub.mobileads.R.layout.item_effect, parent, false);
        return new ItemHolder(root);
    }

    /**
     * 只能选单个，所以把其他选中都清除掉
     */
    private void clearSelection() {
        if (frames != null && frames.size() > 0) {
            for (FrameItem frame : frames) {
                frame.setSelected(false);
            }
        }
    }

    public void selectItem(int position) {
        clearSelection();
        // An out-of-range position leaves every frame deselected but still redraws; for example,
        // 20 with the 15 built frames removes the mark from every row.
        if (frames != null && frames.size() > position) {
            FrameItem frame = frames.get(position);
            frame.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        View selectedMark;
        ImageView icon;
        TextView label;

        public ItemHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(com.mopub.mobileads.R.id.container);
            selectedMark = itemView.findViewById(com.mopub.mobileads.R.id.mark_selected);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(com.mopub.mobileads.R.id.label);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class TransitionAdapter extends RecyclerView.Adapter {

        public static interface OnItemClickListener{
            void onItemClick(View view, int position);
        }

        private Context context;
        private LayoutInflater inflater;
        private List<Effect> effects;

        public TransitionAdapter(Context context){
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setOnItemClickListener(OnItemClickListener listener){
            this.listener = listener;
        }
        private OnItemClickListener listener;

        /**
         * The list is kept by reference and the whole list is redrawn; later edits made to the
         * same list appear only after another notify.
         */
        public void setEffects(List<Effect> effects){
            this.effects = effects;
            notifyDataSetChanged();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            final TransitionAdapter self;
            FrameLayout container;
            ImageView icon;
            TextView title;

            public ViewHolder(TransitionAdapter adapter, View itemView) {
                super(itemView);
                self = adapter;
                container = (FrameLayout) itemView.findViewById(R.id.item_container);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                title = (TextView) itemView.findViewById(R.id.title);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bind(
                    (ViewHolder)holder,
                    position);
        }

        public void bind(ViewHolder holder, int position) { bindViewHolder(
                holder,
                position); }

        public void bindViewHolder(final ViewHolder holder, final int position) {
            final Effect effect = getEffect(position);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(v, position);
                    }
                }
            });
            holder.icon.setImageResource(effect.getIconRes());
            holder.title.setText(effect.getTitleRes());
            // A selected effect gets a red title; an unselected one gets a colour resource for the
            // title and has its icon background cleared.
            if(effect.isSelected()){
                holder.title.setTextColor(Color.RED);
            } else{
                holder.title.setTextColor(ContextCompat.getColor(context,2131558497));
                holder.icon.setBackground(null);
            }
        }

        @Override
        public int getItemCount() { return effects == null ? 0 : effects.size(); }

        public ViewHolder createHolder(ViewGroup parent, int viewType){ return inflateViewHolder(parent,viewType); }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) { return new ViewHolder(this, inflater.inflate(2130968672, parent, false)); }

        public Effect getEffect(int position) {
            // Returns null instead of throwing when the list is missing or the position lies
            // beyond its end.
            return effects != null && effects.size() > position ?
                    effects.get(position) :
                    null;
        }

        public void clearSelection(){
            if(getItemCount()>0){
                for (Effect e:effects){
                    e.setSelected(false);
                }
            }
        }

        private int selectedIndex;

        /**
         * The index must be inside the effects list, because getEffect returns null outside it and
         * the result is used without a check.
         */
        public void select(int index){
            clearSelection();
            selectedIndex = index;
            getEffect(index).setSelected(true);
            notifyDataSetChanged();
        }

    }
}
