/*
 * Keeps the ordered list of selected media, shows it in a horizontal RecyclerView and updates a
 * count label in the activity. init runs once recyclerView is assigned: it sets a horizontal
 * layout manager, wires the adapter and the remove handler, reads the label text and registers
 * with Bus. Selection arrives as PhotoTagEvent, and deselection as SelectedPhotoEvent or a tap on
 * a remove button. Each change renumbers the selected items, posts PhotoListEvent with the list
 * and refreshes the adapter and the label.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import video.slide.image.creator.maker.events.Bus;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoListEvent;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoTagEvent;
import video.slide.image.creator.maker.slide.photo.pickphoto.SelectedPhotoEvent;

public class SelectedPhotoFragment extends Fragment {

  protected RecyclerView recyclerView;
  private ArrayList<SelectableMedia> items = new ArrayList<>();
  private SelectedPhotoAdapter adapter;
  private TextView countLabel;
  private String labelText;

  /**
   * A null argument is ignored and the previous list is kept. A list set after init reaches the
   * adapter only at the next renumbering.
   */
  public void setItems(ArrayList<SelectableMedia> list) {
    if (list != null) {
      items = list;
    }
  }

  public ArrayList<SelectableMedia> getItems() {
    return items;
  }

  protected void init() {
    setupLayout();
    setupViews();
  }

  public static SelectedPhotoFragment newInstance() {
    return InjectedSelectedPhotoFragment.newFactory().build();
  }

  private void setupLayout() {
    LinearLayoutManager layoutManager =
      new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(layoutManager);
  }

  private void setupViews() {
    // The label is looked up in the activity's layout, not the fragment's, so the activity must
    // already contain that view when init runs.
    View entryView = getActivity().findViewById(R.id.phtTagView);
    countLabel = (TextView) entryView.findViewById(me.zhanghai.android.materialprogressbar.R.id.text);
    adapter = new SelectedPhotoAdapter(getActivity());
    adapter.setListener(new RemoveHandler(this));
    recyclerView.setAdapter(adapter);
    labelText = getResources().getString(2131230856);
    Bus.subscribe(this);

    if(items != null) {
      adapter.setItems(items);
      updateCount();
    }
  }

  @Override
  public void onActivityCreated(Bundle bundle) {super.onActivityCreated(bundle);}

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Bus.unsubscribe(this);
  }

  class RemoveHandler implements SelectedPhotoAdapter.RemoveListener {

    final SelectedPhotoFragment fragment;

    RemoveHandler(SelectedPhotoFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void onItemRemoved(View view, SelectableMedia media) {
      // Follows the same order as deselectItem: clear the flag, renumber, remove, then update the
      // count.
      media.setSelected(false);
      fragment.renumberSelected();
      // remove uses SelectableMedia.equals, so the first item with the same title is the one
      // removed.
      fragment.items.remove(media);
      fragment.updateCount();
    }
  }

  private void updateCount() {
    countLabel.setEnabled(true);
    // The count is appended to the label text in parentheses; three items give a label ending in
    // "(3)".
    countLabel.setText(labelText + "(" + String.valueOf(items.size()) + ")");
  }

  /**
   * For [A selected, B just deselected, C selected], A gets 1 and C gets 2, while B keeps its old
   * index.
   */
  private void renumberSelected() {
    // renumber selected items
    int newSelectedIndex = 1;
    for (int i = 0; i < items.size(); i++) {
      SelectableMedia selectedItem = items.get(i);
      if (selectedItem.isSelected()) {
        selectedItem.setIndex(newSelectedIndex++);
      }
    }
    // When a removal is in progress, this is posted before the item leaves the list, so the list
    // still contains it at that moment.
    new PhotoListEvent(items).postEvent();
    adapter.setItems(items);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SelectedPhotoEvent event) {
    VideoLog.logLong("onEvent SelectedPhotoEvent");
    deselectItem(event.getPhoto());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PhotoTagEvent event) {
    VideoLog.logLong("onEvent PhotoTagEvent");
    selectItem(event.getPhoto());
  }

  /**
   * Does not check for duplicates. The new item goes last and gets the highest number; with two
   * already selected, it becomes 3.
   */
  private void selectItem(SelectableMedia item) {
    item.setSelected(true);
    items.add(item);
    renumberSelected();
    updateCount();
    // Scrolls the strip to the newly added last cell.
    recyclerView.scrollToPosition(items.size() - 1);
  }

  /**
   * The flag is cleared before renumbering so that the numbering skips this item, and the item is
   * removed only afterwards.
   */
  private void deselectItem(SelectableMedia item) {
    item.setSelected(false);
    renumberSelected();
    items.remove(item);
    updateCount();
  }
}
