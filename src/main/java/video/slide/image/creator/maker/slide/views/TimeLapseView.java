/*
 * Shows a running stopwatch as text, ticking every 500 ms on a Handler. Visibility drives it:
 * becoming visible starts from zero, and leaving visible stops it, as does detaching. pause and
 * resume keep the elapsed time, while restart resets it. tickRunnable doubles as the running flag,
 * so only one tick chain exists at a time.
 */
package video.slide.image.creator.maker.slide.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeLapseView extends TextView {
   public static final SimpleDateFormat shortFormat = new SimpleDateFormat("mm:ss");
   public static final SimpleDateFormat longFormat = new SimpleDateFormat("HH:mm:ss");
   /**
    * Created only in onFinishInflate, so ticking relies on the view having been inflated from a
    * layout.
    */
   private Handler handler;
   private long startTime;
   private Runnable tickRunnable;
   private long elapsedTime;

   static {
      // Elapsed time is formatted as a date, so no zone offset may shift it
      shortFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      longFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
   }

   public TimeLapseView( Context context) {
      super(context);
   }

   public TimeLapseView( Context context,  AttributeSet attrs) {
      super(context, attrs);
   }

   public TimeLapseView( Context context,  AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @TargetApi(VERSION_CODES.LOLLIPOP)
   public TimeLapseView( Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   private void startTicking() {
      this.startTime = System.currentTimeMillis();
      this.scheduleTick();
   }

   private void scheduleTick() {
      // A non-null runnable means a tick chain is already posted, so repeated calls never stack
      // extra ticks.
      if(this.tickRunnable == null) {
         this.tickRunnable = new TimeLapseView.TickRunnable(this);
         this.handler.postDelayed(this.tickRunnable, 500L);
         this.updateText();
      }

   }

   private void stopTicking() {
      if(this.tickRunnable != null) {
         this.handler.removeCallbacks(this.tickRunnable);
         this.tickRunnable = null;
      }

   }

   private void updateText() {
      this.elapsedTime = System.currentTimeMillis() - this.startTime;
      // Chooses the format by whole hours: 125,000 ms gives 0 hours and shows 02:05, while
      // 3,725,000 ms gives 1 hour and shows 01:02:05.
      int hours = (int)(this.elapsedTime / 1000L) / 3600;
      SimpleDateFormat format = hours == 0?shortFormat:longFormat;
      this.setText(format.format(new Date(this.elapsedTime)));
   }

   public void restart() {
      this.stopTicking();
      this.startTicking();
   }

   public void pause() {
      this.stopTicking();
   }

   public void resume() {
      // Backdates the start by the last shown elapsed time, so after pausing at 90,000 ms the
      // count resumes from 01:30.
      this.startTime = System.currentTimeMillis() - this.elapsedTime;
      this.scheduleTick();
   }

   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.stopTicking();
   }

   protected void onFinishInflate() {
      super.onFinishInflate();
      if(this.handler == null) {
         this.handler = new Handler();
      }

   }

   public void setVisibility(int visibility) {
      // Ticking changes only on a real visibility change; a repeated value is just passed through.
      if(visibility == this.getVisibility()) {
         super.setVisibility(visibility);
      } else {
         super.setVisibility(visibility);
         if(visibility == VISIBLE) {
            this.startTicking();
         } else {
            this.stopTicking();
         }

      }
   }

   class TickRunnable implements Runnable {
      final TimeLapseView owner;

      TickRunnable(final TimeLapseView view) {
         owner = view;
      }

      public void run() {
         // Reposts itself before updating, so the chain continues until stopTicking removes it and
         // clears the field.
         owner.handler.postDelayed(owner.tickRunnable, 500L);
         owner.updateText();
      }
   }
}
