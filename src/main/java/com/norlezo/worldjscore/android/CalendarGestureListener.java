/*
 * Turns gestures on the activity's calendar strip into day selection and analytics events. Flings
 * only log their direction. A confirmed single tap is mapped to a child of calendarRecycler and,
 * when that child is a sliding button with a valid adapter position, to a Calendar from
 * calendarAdapter. That date is checked against the activity's today, todayMillis and todayIndex
 * before selectCalendarDay is called.
 */
package com.norlezo.worldjscore.android;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ScoreActivity activity;

	CalendarGestureListener(ScoreActivity paramScoreActivity) {
		this.activity = paramScoreActivity;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float paramFloat1, float paramFloat2) {
		// paramFloat1 is the horizontal fling velocity, so a leftward (negative) fling is logged
		// as Scroll-Right and a rightward or zero one as Scroll-Left.
		AnalyticsTracker.sendEvent(this.activity, "Calendar", 0.0F > paramFloat1 ? "Scroll-Right" : "Scroll-Left", null);
		return super.onFling(e1, e2, paramFloat1, paramFloat2);
	}

	public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
	   boolean result = true;
	   float x = motionEvent.getX();
       float y = motionEvent.getY();
	   View childView = this.activity.calendarRecycler.findChildViewUnder(x, y);
       if (childView != null) {
   	     if (R.id.calendar_sliding_button == childView.getId()) {
             int position = this.activity.calendarRecycler.getChildAdapterPosition(childView);
             // -1 is RecyclerView's no-position value, returned when the view is not bound to an
             // adapter item.
             if (-1 == position) {
               return super.onSingleTapConfirmed(motionEvent);
             }
             if (this.activity.calendarAdapter.getItemCount() <= position) {
               new StringBuilder("Position is not valid. position:").append(position).append(" itemCount:").append(this.activity.calendarAdapter.getItemCount());
               return super.onSingleTapConfirmed(motionEvent);
             }
             List<Calendar> calendars = this.activity.calendarAdapter.getItems();
             Calendar selectedDate = calendars.get(position);
             // Calendar fields 1, 2 and 5 are year, month and day of month. result stays true only
             // when the tapped date is in today's month and year and exactly eight days later, for
             // example 18 May when today is 10 May.
             if (this.activity.today.get(1) != selectedDate.get(1) || this.activity.today.get(2) != selectedDate.get(2) || 8 != selectedDate.get(5) - this.activity.today.get(5)) {
                   result = false;
             }
             // Dates more than a week after today cannot be selected
             long diffrance = TimeUnit.DAYS.convert(selectedDate.getTimeInMillis() - this.activity.todayMillis, TimeUnit.MILLISECONDS);
             if (!result) {
                 // The TimeUnit conversion truncates, so a gap of 7 days and 20 hours counts as 7
                 // and is accepted; past dates give zero or negative values and are accepted as
                 // well.
                 if (7L >= diffrance) {
                   this.activity.selectCalendarDay(position, true);
                   String actionName = "SelectDate-Today";
                   if (position < this.activity.todayIndex) {
                 	  actionName = "SelectDate-Past";
                   } else {
                     if (position > this.activity.todayIndex) {
                       actionName = "SelectDate-Future";
                     }
                   }
                   AnalyticsTracker.sendEvent(this.activity, "Calendar", actionName, null);
                 }
               }
            }
          // Whenever a child view was hit, the superclass's value replaces result.
          result = super.onSingleTapConfirmed(motionEvent);
        }
	   return result;
    }

}
