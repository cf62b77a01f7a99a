/*
 * Shows a horizontal strip of day buttons, one for each Calendar in the list, each with a short
 * weekday label and the day of the month. The constructor loads colors and the typeface, chooses
 * how weekday names are formatted, and calls updateDate to set the reference date and time.
 * onBindViewHolder compares each item with that reference. Days more than a week out are dimmed
 * and unclickable, the selected enabled day gets a circle and the primary color, and the reference
 * day's weekday label turns yellow. setSelectedPosition only stores the index, so the selection
 * does not show until the rows are rebound.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class CalendarAdapter extends RecyclerView.Adapter {
    /**
     * Reference date, held in the calendar returned by getServerCalendar. Binding clones it before
     * adding days, so adding days there never moves this value.
     */
    private Calendar calendar;
    private int day;
    private int month;
    private int year;
    private List items;
    private long startTime;
    /**
     * Starts at 0, so the first item shows as selected until setSelectedPosition changes it.
     */
    private int selectedPosition;
    private int primaryColor;
    private int textColor;
    private int highlightColor;
    private Typeface typeface;
    private Locale locale;
    private boolean useEnglishLocale;
    private boolean isChinese;
    private float disabledAlpha;

    public CalendarAdapter(Context paramContext, List paramList, long paramLong) {
        this.items = new ArrayList();
        this.disabledAlpha = 0.35F;
        // The caller's list is kept as it is, so getItems returns that same list and changes made
        // to it appear on the next bind.
        this.items = paramList;
        this.primaryColor = ContextCompat.getColor(paramContext,R.color.colorPrimary);
        this.highlightColor = Color.parseColor("#ffde00");
        this.textColor = ContextCompat.getColor(paramContext,R.color.mainText);
        this.typeface = ScoreUtils.getRobotoTypeface(paramContext,false);
        Locale locate = Locale.getDefault();
        String language = locate.getLanguage();
        // ko, th, ru, de and ja keep the device locale and the whole short weekday name. zh keeps
        // the device locale, but binding keeps only the name's second character. Any other
        // language is formatted in US English and binding keeps only the first letter, so "Tue"
        // becomes "T".
        if ("ko".equals(language)||"th".equals(language)||"ru".equals(language)||"de".equals(language)||"ja".equals(language)) {
            this.locale = locate;
        }else if("zh".equals(language)) {
            this.isChinese = true;
            this.locale = locate;
        }else{
            this.useEnglishLocale = true;
            this.locale = Locale.US;
        }

        updateDate(paramContext, paramLong);
    }

    public final List getItems() {
        return this.items;
    }

    public final void setSelectedPosition(int paramInt) {
        this.selectedPosition = paramInt;
    }

    public final void updateDate(Context paramContext, long paramLong) {
        this.calendar = ScoreUtils.getServerCalendar(paramContext);
        this.calendar.setTimeInMillis(paramLong);
        this.startTime = paramLong;
        this.year = this.calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added here. Binding adds 1 to each item's month
        // the same way, so the two values compare correctly.
        this.month = (1 + this.calendar.get(Calendar.MONTH));
        this.day = this.calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, final int position) {
        DateViewHolder holder = (DateViewHolder)paramViewHolder;
        TextView character = holder.dateCharacter;
        TextView number = holder.dateNumber;
        final View circle = holder.circle;
        // Every item must be a Calendar; anything else fails this cast.
        Calendar itemCalendar = (Calendar) this.items.get(position);
        int itemYear = itemCalendar.get(Calendar.YEAR);
        int itemMonth = (1 + itemCalendar.get(Calendar.MONTH));
        int itemDay = itemCalendar.get(Calendar.DAY_OF_MONTH);
        String dayOfWeek = itemCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, this.locale);
        if(useEnglishLocale){
            dayOfWeek = dayOfWeek.substring(0, 1);
        }else if(isChinese) {
            dayOfWeek = dayOfWeek.substring(1, 2);
        }
        character.setText(dayOfWeek);
        number.setText(Integer.toString(itemDay));
        number.setTypeface(this.typeface);

        // Catches the 8th calendar day after the start date even when the elapsed time is under 8
        // full days. Example: start at 15:00 on the 3rd and item at 09:00 on the 11th is 7 days 18 h,
        // which the line below counts as 7.
        Calendar eighthDay = (Calendar) this.calendar.clone();
        eighthDay.add(Calendar.DAY_OF_MONTH, 8);
        boolean nextDayPrediction =  eighthDay.get(Calendar.YEAR) == itemYear && (1 + eighthDay.get(Calendar.MONTH)) == itemMonth && eighthDay.get(Calendar.DAY_OF_MONTH) == itemDay;
        // DAYS.convert truncates the difference. An item exactly 8 days ahead gives 8 and is
        // disabled, while items before the start give zero or less and stay enabled.
        long todayBetweenCalendarTimeout = TimeUnit.DAYS.convert(itemCalendar.getTimeInMillis() - this.startTime, TimeUnit.MILLISECONDS);

        // Days more than a week after the start date cannot be selected
        if (nextDayPrediction || 7 < todayBetweenCalendarTimeout) {
            holder.itemView.setClickable(false);
            character.setAlpha(this.disabledAlpha);
            number.setAlpha(this.disabledAlpha);
            number.setTextColor(this.textColor);
            // A disabled day hides the circle even when it is the selected position.
            circle.setVisibility(View.INVISIBLE);

        } else {
            holder.itemView.setClickable(true);
            character.setAlpha(1.0F);
            number.setAlpha(1.0F);

            if (this.selectedPosition == position) {
                number.setTextColor(this.primaryColor);
                circle.setVisibility(View.VISIBLE);
            } else {
                number.setTextColor(this.textColor);
                circle.setVisibility(View.INVISIBLE);
            }
        }


        // The weekday color depends only on matching the reference date, whatever the enabled
        // state or selection.
        if (this.year == itemYear && this.month == itemMonth && this.day == itemDay) {
            character.setTextColor(this.highlightColor);
        } else {
            character.setTextColor(this.textColor);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.calendar_sliding_button, paramViewGroup, false);
        DateViewHolder holder = new DateViewHolder(view);
        return holder;
    }
}
