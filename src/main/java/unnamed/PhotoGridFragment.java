/*
 * Shows the full media list in a grid and turns taps into selection events. initView runs once the
 * grid is assigned: it attaches the click handlers, creates the adapter and registers with Bus;
 * onDestroyView unregisters. PhotoListUpdatedEvent replaces the items shared by the adapter and
 * the click handlers. Tapping an unselected item posts PhotoTagEvent, and tapping a selected one
 * posts SelectedPhotoEvent, which SelectedPhotoFragment handles by selecting or deselecting. A
 * long press shows the item in an ImageDialog.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import video.slide.image.creator.maker.events.Bus;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoListUpdatedEvent;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoTagEvent;
import video.slide.image.creator.maker.slide.photo.pickphoto.SelectedPhotoEvent;

public class PhotoGridFragment extends Fragment {

    private List<SelectableMedia> items;
    protected GridView gridView;
    private PhotoGridAdapter adapter;

    private void bindGridListeners() {
        gridView.setOnItemClickListener(new ItemClickHandler(this));
        gridView.setOnItemLongClickListener(new ItemLongClickHandler(this));
    }

    private void setupAdapter() {
        adapter = new PhotoGridAdapter(getActivity());
        gridView.setAdapter(adapter);
        // Registration happens here, after the adapter exists, so no list event reaches this
        // fragment before initView.
        Bus.subscribe(this);
    }

    protected void initView() {
        bindGridListeners();
        setupAdapter();
    }

    public static PhotoGridFragment newInstance() {
        return InjectedPhotoGridFragment.newFactory().build();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {super.onActivityCreated(bundle);}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bus.unsubscribe(this);
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoListUpdatedEvent event) {
        VideoLog.logLong("onEvent PhotoListUpdatedEvent");
        VideoLog.logLong("" + event.getPhotos().size());
        // The same list object goes to the adapter and is read by the click handlers, so grid
        // positions match list indices.
        items = event.getPhotos();
        adapter.setItems(items);
        if (items.size() > 0) {
            // Moves the grid back to the first cell whenever a non-empty list arrives.
            gridView.setSelection(0);
        }
    }

    class ItemClickHandler implements AdapterView.OnItemClickListener {

        final PhotoGridFragment fragment;

        ItemClickHandler(PhotoGridFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the fragment's current list at click time, so the handler sees the latest
            // update.
            SelectableMedia item = fragment.items.get(position);
            if (item.isSelected()) {
                // Passes the item object itself, so the receiver changes the same instance the
                // grid displays.
                new SelectedPhotoEvent(item, item.getPath()).postEvent();
            }else {
                new PhotoTagEvent(item, item.getPath()).postEvent();
            }

        }
    }

    class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {

        final PhotoGridFragment fragment;

        ItemLongClickHandler(PhotoGridFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            SelectableMedia item = fragment.items.get(position);
            ImageDialog imageDialog = new ImageDialog(fragment.getContext());
            // The title is used as the image source, as in PhotoGridAdapter.
            imageDialog.loadImage(item.getTitle());
            imageDialog.show();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    }

}
