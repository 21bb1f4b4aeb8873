/*
 * Java front end to a native converter whose two libraries load when the class is first used. Both
 * convert overloads call the native method with params 0 and format 1, and they ask for progress
 * only when a callback is set at call time.
 */
package com.brilano.video.medialib;

public class Mp4Convertor {
	static {
        System.loadLibrary("zenffmpeg");
		System.loadLibrary("mediaapi");
	}
	
	protected Callback callback;
	
	public interface Callback{
		void onProcess(double process);
	}
	
	public Mp4Convertor() {
	}
	
	public Mp4Convertor(Callback callback) {
		this.callback = callback;
	}
	
	public void setCallback(Callback callback) {
        this.callback = callback;
    }

	public int convert(String src, String dst) {
		return convert(src, dst, 0, -1, -1, 1, callback != null);
	}
	
	public int convert(String src, String dst, double startTime, double duration){
		return convert(src, dst, 0, startTime, duration, 1, callback != null);
	}
	
	public native int convert(String src, String dst, int params, double startTime, double duration, int format, boolean reportProgress);

    /**
     * Called with progress values, which reach the callback with anything at or above 1 reported
     * as exactly 1. Nothing happens while no callback is set.
     */
    public void nativeCallback(double progress){
        if(callback != null) {
            callback.onProcess(progress >= 1 ? 1 : progress);
        }
    }
}
