/*
 * Binds the day list to a RecyclerView. onCreateViewHolder sizes each cell, and onBindViewHolder
 * parses and shows the date, sets the selected state and wires up the tap. The list is kept by
 * reference, and selectedIndex scans it again on every tap.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.CalenderDay;
import com.selsarel.jihestock.androidproject.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The horizontal strip of calendar days: each day shows its weekday and day of month, read from
 * dateTime ("yyyy-MM-dd"), and the day flagged isToday is drawn as selected. The days share the
 * screen width equally. A tap reports the tapped day, the index of the day flagged now, and the
 * tapped index.
 */
public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.DayHolder> {

    public interface OnDayClickListener {
        void onDayClick(CalenderDay calenderDay, int ps, int pos);
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1: SUNDAY is 1, so a Sunday maps to index 0, 周日, and a
     * Saturday, 7, maps to index 6.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Context context;
    private final int layoutId;
    private final List<CalenderDay> days;
    private OnDayClickListener listener;

    public CalendarDayAdapter(Context context, int layoutId, List<CalenderDay> days) {
        this.context = context;
        this.layoutId = layoutId;
        this.days = days;
    }

    public void setOnItemClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width is split by the day count when the view is created. For example, a 1080-pixel
        // screen and 7 days give 154-pixel cells, because integer division drops the remainder.
        // Math.max keeps an empty list from dividing by zero.
        params.width = DensityUtil.getScreenWidth(context) / Math.max(1, days.size());
        view.setLayoutParams(params);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, final int position) {
        final CalenderDay day = days.get(position);
        Calendar calendar = Calendar.getInstance();
        try {
            // A null or unreadable dateTime lands in the catch, which leaves the weekday blank and
            // shows the raw string as the day.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day.getDateTime()));
            holder.tvWeek.setText(WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            holder.tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        } catch (ParseException | NullPointerException e) {
            holder.tvWeek.setText("");
            holder.tvDay.setText(day.getDateTime());
        }
        // The selected state is set on the row and on both texts on every bind, so recycled views
        // lose a selection left from an earlier day.
        holder.itemView.setSelected(day.isToday());
        holder.tvDay.setSelected(day.isToday());
        holder.tvWeek.setSelected(day.isToday());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets taps;
                // with none set, a tap does nothing.
                if (listener != null) {
                    listener.onDayClick(day, selectedIndex(), position);
                }
            }
        });
    }

    /**
     * The index of the first day flagged isToday, or 0 when none is.
     */
    private int selectedIndex() {
        // A linear scan where the first match wins: with days flagged at indexes 2 and 4, the
        // result is 2.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).isToday()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Finds tv_week and tv_day once per created view, so binding does no lookups.
     */
    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView tvWeek;
        final TextView tvDay;

        DayHolder(View itemView) {
            super(itemView);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }
}
