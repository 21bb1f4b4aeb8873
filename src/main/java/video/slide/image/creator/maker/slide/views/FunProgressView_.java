/*
 * Builds its content by inflating a layout into itself once, then binds four child views into
 * fields inherited from ProgressSeekBar. Each constructor creates its own ScopeTracker and
 * registers this view with it. onFinishInflate later asks that tracker to notify the view, which
 * leads to onViewChanged doing the lookups and the visibility update.
 */
package video.slide.image.creator.maker.slide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.Injectable;
import unnamed.ScopeTracker;
import unnamed.ProgressSeekBar;

public final class FunProgressView_ extends ProgressSeekBar implements Injectable {
   private boolean inflated;
   private final ScopeTracker viewHelper;


   public FunProgressView_(Context context) {
      super(context);
      this.inflated = false;
      // The tracker must exist before bindInjector, which installs it during registration.
      viewHelper = new ScopeTracker();
      this.bindInjector();
   }

   public FunProgressView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.inflated = false;
      viewHelper = new ScopeTracker();
      this.bindInjector();
   }

   public FunProgressView_(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.inflated = false;
      viewHelper = new ScopeTracker();
      this.bindInjector();
   }

   public FunProgressView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      this.inflated = false;
      viewHelper = new ScopeTracker();
      this.bindInjector();
   }

   private void bindInjector() {
      // Install this view's tracker while registering, then restore the previous one
      ScopeTracker scopeTracker = ScopeTracker.replace(this.viewHelper);
      ScopeTracker.register(this);
      ScopeTracker.replace(scopeTracker);
   }

   /**
    * This runs from notifyViewChanged. All four children are looked up before updateViewVisibility(), so it can
    * use them.
    */
   public void onViewChanged(View view) {
      this.progressBackground = view.findViewById(2131624199);
      this.thumb = (ImageView)view.findViewById(2131624202);
      this.progressView = (ColorProgressView)view.findViewById(2131624200);
      this.seekBackground = (ImageView)view.findViewById(2131624201);
      this.updateViewVisibility();
   }

   public void onFinishInflate() {
      // The flag makes inflation happen only once even if onFinishInflate runs again, so the
      // children are never added twice.
      if(!inflated) {
         inflated = true;
         inflate(this.getContext(), 2130968639, this);
         viewHelper.notifyViewChanged(this);
      }

      // The inherited hook runs only after the children have been inflated and bound.
      super.onFinishInflate();
   }
}
