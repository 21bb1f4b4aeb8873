/*
 * Shows the device's photos grouped into albums in a horizontal list and tells the rest of the
 * picker, over the event bus, which album's photos to show. Photos arrive through onItemsChanged,
 * the listener callback handed to the presenter as this. That method builds albumMap and the
 * albums entry list, marks pre-chosen photos, then selects the first album. selectAlbum and
 * loadAlbum post the chosen album's list, and bus events keep the selection flags in albumMap
 * current. A subclass must assign recyclerView before calling initialize(); the bus subscription
 * and the presenter are released in onDestroyView().
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import video.slide.image.creator.maker.events.Bus;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoListEvent;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoListUpdatedEvent;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoTagEvent;

public class AlbumFragment extends Fragment implements OnItemsChangedListener {
    protected RecyclerView recyclerView;
    /**
     * Maps each key taken from getPath() to all media sharing that key; it is filled in
     * onItemsChanged.
     */
    private HashMap<String, ArrayList<SelectableMedia>> albumMap;
    /**
     * Holds one entry per albumMap key, in the order the adapter shows them, so the positions the
     * click listener reports index into this list.
     */
    private List<PhotoEntry> albums;
    private AlbumPresenter presenter;
    private PhotoListAdapter adapter;
    /**
     * Position in albums of the highlighted entry, or -1 before any album has been selected.
     */
    private int selectedIndex = -1;
    /**
     * Photos chosen before the list loaded. They are only read in onItemsChanged, so they must be
     * set before the presenter delivers items to take effect.
     */
    private List<SelectableMedia> selectedPhotos;

    /**
     * initViews must run first because it creates the adapter that setupAdapter attaches the click
     * listener to.
     */
    protected void initialize() {
        initViews();
        setupAdapter();
    }

    private void setupAdapter() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new AlbumSelectListener());
        }
    }

    private void initViews() {
        albumMap = new HashMap<>();
        albums = new ArrayList<>();
        this.presenter = new AlbumPresenter(getActivity().getApplicationContext(), this);
        this.presenter.start();
        adapter = new PhotoListAdapter(getActivity(), recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Subscribed here and unsubscribed in onDestroyView().
        Bus.subscribe(this);
    }

    /**
     * Sets the selected flag on every photo in the named album whose title equals findPhoto's
     * title. It never clears flags, and an unknown album name is ignored.
     */
    private void markSelected(String albumName, SelectableMedia findPhoto) {
        List<SelectableMedia> album = this.albumMap.get(albumName);

        if (album != null) {
            for (SelectableMedia photo : album) {
                if (TextUtils.equals(photo.getTitle(), findPhoto.getTitle())) {
                    photo.setSelected(true);
                }
            }
        }
    }

    /**
     * Selecting the current position again does nothing. Otherwise the old entry's flag is
     * cleared, the new one set, the adapter refreshed and that album posted. For example, going
     * from -1 to 0 changes only entry 0, since there is no previous entry to clear.
     */
    private void selectAlbum(int position) {
        if (selectedIndex != position) {
            if (selectedIndex >= 0) {
                this.albums.get(selectedIndex).setSelected(false);
            }

            albums.get(position).setSelected(true);

            selectedIndex = position;
            adapter.setItems(albums);
            loadAlbum(this.albums.get(position).getName());
        }
    }

    private void loadAlbum(String albumName) {
        // Looks up the album by the entry name; a name with no albumMap key gives the event a null
        // list.
        PhotoListUpdatedEvent event = new PhotoListUpdatedEvent(this.albumMap.get(albumName));
        event.postEvent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemsChanged(List<SelectableMedia> photos) {
        // Groups incoming media by getPath(). The first photo seen for a key creates its list and
        // its PhotoEntry (the key plus that photo's title), and later photos are appended. Items
        // from earlier calls stay in the map.
        for (SelectableMedia media : photos) {
            String tag = media.getPath();
            ArrayList<SelectableMedia> album = this.albumMap.get(tag);
            if (album == null) {
                album = new ArrayList<>();
                this.albumMap.put(tag, album);
                this.albums.add(new PhotoEntry(tag, media.getTitle()));
            }

            album.add(media);
        }

        // Collections.sort is stable, so entries named "Camera" move to the front while all others
        // keep their arrival order.
        Collections.sort(albums, new AlbumComparator(this));

        adapter.setItems(albums);

        // With no albums the user gets a toast and nothing is selected, so selectedIndex stays -1.
        if (albums.size() <= 0) {
            Toast.makeText(getContext(), R.string.no_photo_in_this_phone, Toast.LENGTH_LONG).show();
        } else {
            // Mark selected photos
            if (selectedPhotos != null) {
                // Each pre-chosen photo is matched by title in the album keyed by its own path.
                for (SelectableMedia media: this.selectedPhotos) {
                    markSelected(media.getPath(), media);
                }
            }

            // Marking happens before selection so the first posted album already carries the
            // flags.
            selectAlbum(0);
        }
    }

    public void setSelectedPhotos(List<SelectableMedia> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bus.unsubscribe(this);
        this.presenter.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoListEvent event) {
        VideoLog.logLong("onEvent PhotoListEvent");
        // Update Data
        for (SelectableMedia event_model: event.getPhotos()) {
            // Copies the selected flag and index from each event photo onto the equal entry in its
            // album, found by indexOf (which uses equals); photos not found are skipped.
            List<SelectableMedia> album = this.albumMap.get(event_model.getPath());
            int index = album.indexOf(event_model);
            if (index >= 0) {
                album.get(index).setSelected(event_model.isSelected());
                album.get(index).setIndex(event_model.getIndex());
            }
        }

        // Reposts the highlighted album so its view reflects the updated flags; this reads
        // selectedIndex, which is -1 until an album has been selected.
        loadAlbum(this.albums.get(selectedIndex).getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoTagEvent event) {
        VideoLog.logLong("onEvent PhotoTagEvent");
        markSelected(event.getTag(), event.getPhoto());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started here and stopped in onDestroyView().
        this.presenter.start();
    }

    /**
     * Builds the concrete PhotoPickerFragment subclass through its builder.
     */
    public static AlbumFragment create() {
        return PhotoPickerFragment.builder().build();
    }

    class AlbumComparator implements Comparator {
        final AlbumFragment fragment;

        AlbumComparator(AlbumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int compare(Object o1, Object o2) {
            PhotoEntry albumA = (PhotoEntry) o1;
            PhotoEntry albumB = (PhotoEntry) o2;
            return compareAlbums(albumA, albumB);
        }

        public int compareAlbums(PhotoEntry albumA, PhotoEntry albumB) {
            return compareCameraFirst(albumA, albumB);
        }

        /**
         * Only the name "Camera" is ordered: it sorts before anything else, and any other pair
         * compares equal.
         */
        public int compareCameraFirst(PhotoEntry albumA, PhotoEntry albumB) {
            if (albumA.getName().equals("Camera")) {
                return -1;
            }
            if (albumB.getName().equals("Camera")) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Forwards adapter clicks to selectAlbum with the clicked position.
     */
    class AlbumSelectListener implements PhotoListAdapter.ItemClickListener {
        public void onItemClick(int position) {
            selectAlbum(position);
        }
    }
}
