/*
 * Concrete album fragment that supplies its layout and wraps creation in its own ScopeTracker, so
 * that registration happens within that scope. After the view is created it notifies the scope
 * with the root view. onViewChanged locates the recycler view and runs the inherited initialize().
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PhotoPickerFragment extends AlbumFragment implements Injectable {
    private final ScopeTracker scope = new ScopeTracker();
    private View rootView;

    public static Builder builder() {
        return new Builder();
    }

    private void inject(Bundle arguments) {
        ScopeTracker.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the superclass takes precedence; the layout is inflated only when it returns
        // null.
        if (rootView == null) {
        	rootView = inflater.inflate(R.layout.slide_layout_photo, container, false);
        }
		return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous tracker is saved and restored after super.onCreate, so the swap lasts only
        // for registration and the superclass creation.
        ScopeTracker lastTracker = ScopeTracker.replace(scope);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        ScopeTracker.replace(lastTracker);
    }

    @Override
    public void onViewChanged(View view) {
        // recyclerView must be set before initialize(), which attaches the adapter to it.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.photo_recycler);
        initialize();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scope.notifyViewChanged(rootView);
    }
    @Override
    public void onDestroyView() {
    	// Cleared before the superclass stops the presenter and leaves the bus.
    	rootView = null;
    	super.onDestroyView();
    }

    /**
     * Builder for {@link PhotoPickerFragment}
     */
    public static class Builder extends BundleHolder<Builder, AlbumFragment> {
        /**
         * Returns a new fragment on each call.
         */
        public AlbumFragment build() {
            return new PhotoPickerFragment();
        }
    }
}
