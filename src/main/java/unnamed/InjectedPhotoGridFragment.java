/*
 * Subclass of PhotoGridFragment, created through its nested factory, that wires up the grid once
 * the fragment's view exists. onCreate makes this instance's ScopeTracker current, registers the
 * fragment, runs the base onCreate and then puts back the previous tracker. onCreateView stores
 * the root view and inflates a fixed layout when the base class returns none. onViewCreated passes
 * that stored root to the tracker, and onViewChanged looks up the grid and calls initView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public final class InjectedPhotoGridFragment extends PhotoGridFragment
  implements Injectable
{
  public static PhotoGridFragmentFactory newFactory()
  {
    return new PhotoGridFragmentFactory();
  }
  
  private final ScopeTracker injector = new ScopeTracker();
  private void injectMembers(Bundle args)
  {
    ScopeTracker.register(this);
  }
  
  private View rootView;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(2130968636, container, false);
    }
    return rootView;
  }
  
  
  
  @Override
  public void onCreate(Bundle args)
  {
    // make this fragment's tracker current while the base class initialises
    ScopeTracker previousTracker = ScopeTracker.replace(injector);
    injectMembers(args);
    super.onCreate(args);
    // Restores whichever tracker was current before, so the swap lasts only for the base onCreate.
    ScopeTracker.replace(previousTracker);
  }
  
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Passes the root stored in onCreateView rather than the view argument.
    injector.notifyViewChanged(rootView);
  }
  
  
  @Override
  public void onDestroyView()
  {
    // Cleared before the base call so the fragment keeps no reference to the destroyed view
    // hierarchy.
    rootView = null;
    super.onDestroyView();
  }
  

  public static class PhotoGridFragmentFactory
    extends BundleHolder<PhotoGridFragmentFactory, PhotoGridFragment>
  {
    public PhotoGridFragment build()
    {
      return new InjectedPhotoGridFragment();
    }
  }
  
 
  @Override
  public void onViewChanged(View rootView)
  {
    VideoLog.logLong("find id gridView");
    // The parameter shadows the field. gridView must be assigned before initView, which attaches
    // the listeners and the adapter to it.
    gridView = ((GridView) rootView.findViewById(R.id.gridView));
    initView();
  }
}
