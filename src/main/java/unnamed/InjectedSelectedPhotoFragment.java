/*
 * Subclass of SelectedPhotoFragment, built by its nested factory, that links the fragment's view
 * to its setup code. onCreate makes this instance's ScopeTracker current around registration and
 * the base onCreate, then restores the previous tracker. onCreateView stores the root and inflates
 * a fixed layout if the base class returns none. onViewCreated hands that root to the tracker, and
 * onViewChanged finds the RecyclerView and calls init. onDestroyView releases the stored root.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class InjectedSelectedPhotoFragment
  extends SelectedPhotoFragment
  implements Injectable
{
  
  public static SelectedPhotoFragmentFactory newFactory()
  {
    return new SelectedPhotoFragmentFactory();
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
    rootView =super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(2130968637, container, false);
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
    // Puts back the tracker that was current before, so this one is current only during the base
    // onCreate.
    ScopeTracker.replace(previousTracker);
  }
  
  
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Uses the root kept from onCreateView rather than the view argument.
    injector.notifyViewChanged(rootView);
  }
  
  
  @Override
  public void onDestroyView()
  {
    rootView = null;
    super.onDestroyView();
  }
  
  @Override
  public void onViewChanged(View rootView)
  {
    // recyclerView must be set before init, because init gives it a layout manager and an adapter.
    recyclerView = ((RecyclerView) rootView.findViewById(R.id.recyclerView));
    init();
  }
  

  public static class SelectedPhotoFragmentFactory
    extends BundleHolder<SelectedPhotoFragmentFactory, SelectedPhotoFragment>
  {
    public SelectedPhotoFragment build()
    {
      return new InjectedSelectedPhotoFragment();
    }
  }

}
