/*
 * Describes a download of a URL to a local file. The Builder checks the inputs and derives the
 * target path, and the constructor binds a handler to the creating thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

import video.slide.image.creator.maker.music.beans.Audio;

public class DownloadJob extends BaseJob {

	private boolean cancelled;
	private final boolean overwrite;
	private Callback listener;
	private Handler handler;

	protected DownloadJob(String url, boolean overwrite, String localPath,
			Callback listener) {
		setName(url);
		setPath(localPath);
		this.overwrite = overwrite;
		this.listener = listener;

		// Threads without a looper fall back to the main looper so the handler can still be
		// created.
		Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}
		handler = new Handler(looper);

		initCallback();
	}

	/**
	 * BaseJob's callback is an InternalCallback wrapping this job; the listener passed to the
	 * constructor is kept separately.
	 */
	private void initCallback() {
		setCallback(new InternalCallback(this));
	}

	@Override
	public void onCancel() {
		this.cancelled = true;
		super.onCancel();
	}

	class InternalCallback implements Callback{
		final DownloadJob job;

		InternalCallback(DownloadJob job) {
			this.job = job;
		}
	}

	public static class SimpleCallback extends EmptyCallback {

	}

	public static class EmptyCallback implements Callback {

	}

	public static class Builder {
		private String url;
		private String fileName;
		private String directory;
		private String filePath;
		private boolean overwrite;
		private Callback callback;

		public static Builder fromAudio(Audio audio) {
			return null;

		}

		public Builder setCallback(Callback listener) {
			this.callback = listener;
			return this;
		}

		public DownloadJob build() {
			// A URL is required, plus either a full file path or a directory. With only a
			// directory, the file name is fileName or, if that is empty, one derived from the URL;
			// for example directory dir with fileName a.mp3 gives the absolute path of dir/a.mp3.
			if (TextUtils.isEmpty(url)
					|| (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(directory))) {
				throw new RuntimeException("Missing parameter.");
			}
			if (TextUtils.isEmpty(filePath)) {
				if (TextUtils.isEmpty(fileName)) {
					fileName = FileUtils.fileNameFromUrl(url);
				}
				filePath = new File(new File(directory), fileName)
						.getAbsolutePath();
			}
			return new DownloadJob(url, overwrite, filePath, callback);
		}

	}
}
