/*
 * Builds a dark title bar with a back icon, a title and a clickable action text by inflating a
 * layout into this frame. Clicks on the icon and the text go to small handler classes that forward
 * them to whichever listener is set at click time. Listeners can therefore be attached or replaced
 * after construction, and clicks do nothing while they are null.
 */
package video.slide.image.creator.maker.slide.widgets.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.zhanghai.android.materialprogressbar.R;

public class BackTitleTextTitleBar extends FrameLayout {
   private ImageView backButton;
   private TextView titleView;
   private TextView actionText;
   private OnBackClickListener backListener;
   private OnTextClickListener textListener;

   public BackTitleTextTitleBar(Context context) {
      super(context);
      this.initViews();
   }

   public BackTitleTextTitleBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initViews();
   }

   /**
    * Both constructors run this, so the children and their click handlers exist before any setter
    * is called; the setters rely on that.
    */
   private void initViews() {
      this.setBackgroundColor(Color.parseColor("#161616"));
      inflate(this.getContext(), 2130968681, this);
      this.backButton = (ImageView)this.findViewById(2131624099);
      this.backButton.setOnClickListener(new BackClickHandler(this));
      this.titleView = (TextView)this.findViewById(R.id.title);
      this.actionText = (TextView)this.findViewById(R.id.text);
      this.actionText.setOnClickListener(new TextClickHandler(this));
   }

   public void setBackClickListener(OnBackClickListener listener) {
      this.backListener = listener;
   }

   /**
    * The int is a string resource id, passed to TextView.setText(int).
    */
   public void setText(int id) {
      this.actionText.setText(id);
   }

   public void setTextClickListener(OnTextClickListener listener) {
      this.textListener = listener;
   }

   /**
    * A disabled TextView does not perform clicks, so this also stops the text listener from
    * firing.
    */
   public void setTextEnable(boolean enable) {
      this.actionText.setEnabled(enable);
   }

   public void setTitle(int id) {
      this.titleView.setText(id);
   }

   class TextClickHandler implements OnClickListener {
      final BackTitleTextTitleBar owner;

      TextClickHandler(final BackTitleTextTitleBar titleBar) {
         owner = titleBar;
      }

      public void onClick(View view) {
         // The field is read on each click rather than captured, so a later setTextClickListener
         // call takes effect at once.
         if(owner.textListener != null) {
            owner.textListener.onTextClick(view);
         }

      }
   }

   class BackClickHandler implements OnClickListener {
      final BackTitleTextTitleBar owner;

      BackClickHandler(final BackTitleTextTitleBar titleBar) {
         owner = titleBar;
      }

      public void onClick(View view) {
         if(owner.backListener != null) {
            owner.backListener.onBackClick(view);
         }

      }
   }

   public interface OnTextClickListener {
      void onTextClick(View v);
   }

   public interface OnBackClickListener {
      void onBackClick(View v);
   }
}
