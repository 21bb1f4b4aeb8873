/*
 * Keeps the display metrics of the first activity passed in. Later calls return that same object,
 * whichever activity they get.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenMetrics {
	public static DisplayMetrics metrics = null;
	public static DisplayMetrics getDisplayMetrics(Activity act) {
		if (metrics == null){
	    	DisplayMetrics displayMetrics = new DisplayMetrics();  
	    	act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    	ScreenMetrics.metrics = displayMetrics;
	    	
		}
		return metrics;
	}
}
