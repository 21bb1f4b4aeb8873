/*
 * Gives typed accessors over the private "VideoEditorPreference" shared preferences file; each
 * method returns a wrapper for one key with its default value.
 */
package unnamed;

import android.content.Context;

import video.slide.image.creator.maker.slide.VideoEditorApplication;

public final class AppPreferences extends BasePreferences {

	public AppPreferences() {
		super(VideoEditorApplication.getAppContext().getSharedPreferences("VideoEditorPreference", Context.MODE_PRIVATE));
	}

	public BooleanPref autoShowShare() {
		return booleanPref("autoShowShare", false);

	}
	
	/**
	 * Defaults to true, unlike the other flags, so it reads true until something stores false.
	 */
	public BooleanPref isAppFirstOpened() {
		return booleanPref("isAppFirstOpened", true);
		
	}
	
	public BooleanPref isPickUpClicked() {
		return booleanPref("isPickUpClicked", false);
		
	}
	
	public BooleanPref isDeleteClicked() {
		return booleanPref("isDeleteClicked", false);
		
	}
	
	public BooleanPref isRatingShowed() {
		return booleanPref("isRatingShowed", false);
		
	}
	
	/**
	 * Counter that reads 0 until a value is stored.
	 */
	public LongPref openAppCount() {
		return longPref("openAppCount", 0L);
	}

}
