package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.zhanghai.android.materialprogressbar.R;

/**
 * Lists effects with an icon and a title; the title of the selected effect is drawn in red.
 */
public class EffectAdapter extends RecyclerView.Adapter {

    public static interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<Effect> effects;

    public EffectAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    private OnItemClickListener listener;

    /**
     * Replaces the list and rebinds every row; a null list shows no rows.
     */
    public void setEffects(List<Effect> effects){
        this.effects = effects;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final EffectAdapter self;
        FrameLayout container;
        ImageView icon;
        TextView title;

        public ViewHolder(EffectAdapter adapter, View itemView) {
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

    /**
     * The click listener is set again on each bind, so a recycled holder reports the position it
     * was last bound to.
     */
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
        // Only the unselected branch clears the icon background.
        if(effect.isSelected()){
            holder.title.setTextColor(Color.RED);
        } else{
            holder.title.setTextColor(ContextColors.getColor(context,2131558497));
            holder.icon.setBackground(null);
        }
    }

    @Override
    public int getItemCount() { return effects == null ? 0 : effects.size(); }

    public ViewHolder createHolder(ViewGroup parent, int viewType){ return inflateViewHolder(parent,viewType); }

    /**
     * Inflating with the parent but without attaching keeps the layout params and leaves adding
     * the view to RecyclerView.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) { return new ViewHolder(this, inflater.inflate(2130968672, parent, false)); }

    /**
     * Returns null when no list is set or the position is at or past the end.
     */
    public Effect getEffect(int position) {
        return effects != null && effects.size() > position ?
                effects.get(position) :
                null;
    }

    public void clearSelection(){
        // The guard skips the loop when the list is null.
        if(getItemCount()>0){
            for (Effect e:effects){
                e.setSelected(false);
            }
        }
    }

    private int selectedIndex;

    /**
     * All flags are cleared first, so at most one effect is selected; the index must be in range
     * because getEffect returns null otherwise.
     */
    public void select(int index){
        clearSelection();
        selectedIndex = index;
        getEffect(index).setSelected(true);
        notifyDataSetChanged();
    }

}
