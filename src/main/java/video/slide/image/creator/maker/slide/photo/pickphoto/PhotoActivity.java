/*
 * Screen for choosing photos, with an album browser, a grid and a strip of chosen photos in three
 * fragment containers under a title bar. A caller opens it through start with an optional list of
 * already chosen photos and a fit type, and initViews reads both back from the intent. The title
 * bar's back action finishes the screen. Its text action hands the selected fragment's current
 * items plus the fit type to EditPhotoActivity.
 */
package video.slide.image.creator.maker.slide.photo.pickphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import unnamed.AlbumFragment;
import unnamed.SelectableMedia;
import unnamed.PhotoGridFragment;
import unnamed.SelectedPhotoFragment;

import video.slide.image.creator.maker.events.Bus;
import video.slide.image.creator.maker.slide.base.BaseAppCompatActivity;
import video.slide.image.creator.maker.slide.fit.FitConfig;
import video.slide.image.creator.maker.slide.main.activity.EditPhotoActivity;
import video.slide.image.creator.maker.slide.widgets.titlebar.BackTitleTextTitleBar;

public class PhotoActivity extends BaseAppCompatActivity {
    class BackClickListener implements BackTitleTextTitleBar.OnBackClickListener {
        final PhotoActivity this_;

        @Override
        public void onBackClick(View view) {
            this_.finish();
        }
        BackClickListener(final PhotoActivity that) {
            super();
            this_ = that;
        }
    }
    class TextClickListener implements BackTitleTextTitleBar.OnTextClickListener {
        final PhotoActivity this_;

        @Override
        public void onTextClick(View view) {
            this_.openEditor();
        }
        TextClickListener(final PhotoActivity that) {
            super();
            this_ = that;
        }
    }
    private static final int EDIT_PHOTO_REQUEST = 3;

    private AlbumFragment photoFragment;
    private SelectedPhotoFragment selectedFragment;
    private PhotoGridFragment previewFragment;
    private BackTitleTextTitleBar titleBar;
    private FitConfig.FitType fitType;

    /**
     * Photos and fit type travel as serializable extras under PHOTO and FIT_TYPE, and the result
     * comes back to the caller's onActivityResult under requestCode.
     */
    public static void start(Activity context, int requestCode, ArrayList<SelectableMedia> photos, FitConfig.FitType fitType) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("PHOTO", photos);
        intent.putExtra("FIT_TYPE", fitType);
        context.startActivityForResult(intent, requestCode);
    }

    private void initViews() {
        setContentView(2130968607);
        titleBar = (BackTitleTextTitleBar)findViewById(2131624098);
        titleBar.setTitle(2131230835);
        titleBar.setText(2131230856);
        titleBar.setBackClickListener(new BackClickListener(this));
        titleBar.setTextClickListener(new TextClickListener(this));
        photoFragment = AlbumFragment.create();
        selectedFragment = SelectedPhotoFragment.newInstance();
        previewFragment = PhotoGridFragment.newInstance();
        // All three fragments are added in one transaction; commit only schedules it, so the
        // setters below act on the fragment objects directly before they are attached.
        getSupportFragmentManager().beginTransaction().add(2131624140, photoFragment).add(2131624142, selectedFragment).add(2131624141, previewFragment).commit();
        ArrayList<SelectableMedia> photos = (ArrayList<SelectableMedia>)getIntent().getSerializableExtra("PHOTO");
        // Without a PHOTO extra, neither fragment receives a preselection.
        if(photos != null) {
            photoFragment.setSelectedPhotos(photos);
            selectedFragment.setItems(photos);
        }
        // Null when the caller passed no FIT_TYPE; it is forwarded to the editor as is.
        fitType = (FitConfig.FitType)getIntent().getSerializableExtra("FIT_TYPE");
    }

    private void openEditor() {
        // Sends whatever the selected fragment holds at tap time, with request code 3.
        EditPhotoActivity.start(this, selectedFragment.getItems(), fitType, EDIT_PHOTO_REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.unsubscribe(this);
    }
}
