/*
 * RecyclerView adapter for a list of PhotoEntry rows that also acts as the click listener for
 * every row. createHolder inflates a fixed layout into a PhotoViewHolder. bindHolder styles the
 * row by its selection, sets the name and loads the image from the entry's path. onClick turns the
 * clicked row view back into an adapter position through the RecyclerView given at construction
 * and forwards that position to the registered ItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.zhanghai.android.materialprogressbar.R;

public class PhotoListAdapter
  extends RecyclerView.Adapter
  implements View.OnClickListener {

  private Context context;
  private List<PhotoEntry> items;
  private ItemClickListener listener;
  private RecyclerView recyclerView;

  public PhotoListAdapter(Context context,
                          RecyclerView recyclerView) {
    super();
    this.context = context;
    // onClick needs this RecyclerView to map a clicked view to its position, so it should be the
    // view this adapter is attached to.
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public PhotoViewHolder createHolder(ViewGroup parent,
                                      int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View root = inflater.inflate(2130968646,
                                 parent, false);
    return new PhotoViewHolder(this, root);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((PhotoViewHolder) holder, position);
  }

  public void bindHolder(PhotoViewHolder holder, int position) {
    PhotoEntry entry = getItem(position);

    // Each branch sets the text colour, the check icon and the overlay, so a recycled row drops
    // the previous entry's styling.
    if (entry.isSelected()) {
      holder.titleView.setTextColor(Color.parseColor("#1f232c"));
      holder.checkIcon.setVisibility(View.VISIBLE);
      holder.overlay.setBackgroundColor(Color.parseColor("#80000000"));
    } else {
      holder.titleView.setTextColor(Color.parseColor("#b5b7c2"));
      // INVISIBLE keeps the icon's space, so the row layout stays the same size whether or not the
      // entry is selected.
      holder.checkIcon.setVisibility(View.INVISIBLE);
      holder.overlay.setBackground(null);
    }
    holder.titleView.setText(entry.getName());
    // The image is requested again on every bind and center-cropped into the thumbnail.
    ImageLoader.with(context)
      .load(entry.getPath())
      .centerCrop()
      .into(holder.thumbnail);
    // All rows share one listener. The position is looked up when the click happens rather than
    // captured here, so it stays correct after rows move.
    holder.itemView.setOnClickListener(this);
  }

  public PhotoEntry getItem(int position) {
    return items != null ? items.get(position) : null;
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  public void setOnItemClickListener(ItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // Returns RecyclerView.NO_POSITION (-1) when the view is no longer bound, and that value is
    // forwarded unchanged.
    int position = recyclerView.getChildAdapterPosition(view);
    // Clicks are ignored until a listener is set.
    if (listener != null) {
      listener.onItemClick(position);
    }
  }

  public void setItems(List<PhotoEntry> entries) {
    this.items = entries;
    notifyDataSetChanged();
  }

  public interface ItemClickListener {

    void onItemClick(int position);
  }

  static class PhotoViewHolder extends RecyclerView.ViewHolder {

    PhotoListAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    ImageView checkIcon;
    View overlay;
    View container;

    public PhotoViewHolder(PhotoListAdapter adapter, View rootView) {
      super(rootView);
      this.adapter = adapter;
      this.thumbnail = (ImageView) rootView.findViewById(R.id.image);
      this.container = rootView.findViewById(R.id.container);
      this.titleView = (TextView) rootView.findViewById(R.id.title);
      this.checkIcon = (ImageView) rootView.findViewById(R.id.checkButton);
      this.overlay = rootView.findViewById(R.id.overlay);
    }
  }
}
