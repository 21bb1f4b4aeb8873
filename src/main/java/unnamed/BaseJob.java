/*
 * Base for jobs with a name, local path and callback, set through chainable setters that return
 * the job; onCancel and onComplete are empty hooks for subclasses.
 */
package unnamed;

public abstract class BaseJob {
	private String name;
	private String path;
	private int retryCount = 0;
	private Callback callback;

	public BaseJob setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	public BaseJob setName(String name) {
		this.name = name;
		return this;
	}

	public String getPath() {
		return path;
	}

	public BaseJob setPath(String path) {
		this.path = path;
		return this;
	}

	public void onCancel() {

	}

	public void onComplete() {

	}

	/**
	 * Empty marker type for job callbacks.
	 */
	public interface Callback {

	}
}
