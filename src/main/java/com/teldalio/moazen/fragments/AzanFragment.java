/*
 * Shows prayer times on a wheel, with a text label and a row of tappable day cells.
 * onActivityCreated builds the presenter from the injected fields. onResume registers on the bus,
 * draws today and starts a once-per-second redraw, and onPause stops both. Tapping another day
 * cell stops the redraw and shows that day's times by its offset from today, and tapping today's
 * cell restarts the redraw. Swipe events click a neighbouring cell, and prayer events open the
 * parent's adjust screen.
 */
package com.teldalio.moazen.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvotia.itl.prayertime.PrayerTime;
import com.belvotia.itl.util.MemoryCache;
import com.teldalio.moazen.R;
import com.teldalio.moazen.controllers.PrayerController;
import com.teldalio.moazen.events.AdjustSelectedPrayEvent;
import com.teldalio.moazen.events.SwipingEvent;
import com.teldalio.moazen.fragments.childs.BaseChildFragment;
import com.teldalio.moazen.presenters.AzanPresenter;
import com.teldalio.moazen.utils.PrayerWheel;
import com.teldalio.moazen.utils.TouchableFrameLayout;

import java.text.ParseException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class AzanFragment extends BaseChildFragment implements View.OnClickListener {
  /**
   * Bound to the Looper of the thread that creates the fragment; it runs mRunnable.
   */
  private final Handler mHandler = new Handler();
  @BindView(R.id.label)
  TextView details;
  @BindView(R.id.wheel)
  PrayerWheel prayerWheel;
  @BindView(R.id.days_content)
  LinearLayout daysContainer;
  @BindView(R.id.wheel_container)
  TouchableFrameLayout wheelContainer;

  /**
   * The day cell currently drawn white. onClick dereferences it, so setUpWeekCalendar must have
   * matched a cell to today before the first tap.
   */
  private TextView highlightedView;
  /**
   * Child index of the day now shown; swipeWheel steps from it.
   */
  private int selectedIndex;
  /**
   * Re-posts itself every second, so it keeps redrawing today until removeCallbacks runs in
   * onPause or onClick.
   */
  private final Runnable mRunnable = new Runnable() {
    @Override
    public void run() {
      setUpLabel(details);
      mHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
    }
  };
  private AzanPresenter presenter;
  /**
   * Child index of today's cell; onClick measures day offsets from it.
   */
  private int todayIndex;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_azan, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Must follow super.onActivityCreated, which injects sharedPreferences, gson and locale;
    // before that those fields are still null.
    presenter = new AzanPresenter(sharedPreferences, locale, new PrayerController(sharedPreferences, gson, MemoryCache.prays_names));
  }

  @Override
  public void onResume() {
    super.onResume();
    bus.register(this);
    // Draws at once, because triggerHandler's first run comes only after a one-second delay.
    setUpLabel(details);
    triggerHandler();
  }

  private void triggerHandler() {
    mHandler.postDelayed(mRunnable, TimeUnit.SECONDS.toMillis(1));
  }

  /**
   * Casts the parent, so this fragment must be hosted by BaseAzanFragment, as that class does.
   */
  @OnClick(R.id.adjust_hijri)
  public void openHijriSettings() {
    ((BaseAzanFragment) getParentFragment()).hijriBtnClick();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Drops the pending redraw so nothing updates the views while paused.
    mHandler.removeCallbacks(mRunnable);
    bus.unregister(this);
  }

  /**
   * Redraws today: the label, then the wheel with the next prayer id so it can mark that prayer. A
   * ParseException is only printed and leaves the wheel unchanged. It also rebuilds the week row,
   * which moves the highlight and selectedIndex back to today's cell.
   */
  private void setUpLabel(TextView details) {
    details.setText("");
    details.setText(presenter.getMainLabel());
    PrayerTime[] prayerTimes = presenter.getTodayPrayerTimesList();

    try {
      prayerWheel.setUpPrayersTimes(presenter.getNextPrayerId(), prayerTimes);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    setUpWeekCalendar();
  }

  /**
   * weekday is a day offset from now: -2 gives the date two days ago through Calendar.add. -1 goes
   * in place of a next-prayer id, and the week row is not rebuilt, so the tapped cell stays
   * highlighted.
   */
  private void setUpLabel(int weekday, TextView details, PrayerTime... prayerTimes) {
    details.setText("");
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    calendar.add(Calendar.DAY_OF_MONTH, weekday);
    details.setText(presenter.getSelectedMainLabel(calendar.getTime()));
    try {
      prayerWheel.setUpPrayersTimes(-1, prayerTimes);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * Fills each cell with days[i] and marks today's cell. A cell is today when the first
   * space-separated word of its text equals g_day_short at DAY_OF_WEEK - 1. For example, Tuesday
   * has DAY_OF_WEEK 3 and uses index 2. days needs at least as many entries as there are cells.
   */
  private void setUpWeekCalendar() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());

    String[] days = presenter.getCurrentWeekCalendar();
    if (locale.getLanguage().equals("ar")) {
      // In Arabic the row is filled from the last child to the first, so days[0] lands on the
      // rightmost cell. With 7 cells, days[0] goes to child 6 and days[6] to child 0.
      for (int i = 0, j = daysContainer.getChildCount(); j > 0; j--) {
        TextView day = (TextView) daysContainer.getChildAt(j - 1);
        day.setTextColor(getResources().getColor(R.color.iconNonActive));
        day.setText(days[i]);
        String[] dayText = days[i].split(" ");

        if (dayText[0].trim().equals(MemoryCache.g_day_short[calendar.get(Calendar.DAY_OF_WEEK) - 1])) {
          day.setTextColor(Color.WHITE);
          day.setTag("Today");
          highlightedView = day;
          selectedIndex = j - 1;
          todayIndex = selectedIndex;
        } else {
          // The tag is the child index as text; onClick parses it back.
          day.setTag(String.valueOf(j - 1));
        }
        i++;
        day.setOnClickListener(this);
      }
    } else {
      // Other languages fill left to right: days[i] goes to child i.
      for (int i = 0, j = 0; j < daysContainer.getChildCount(); j++) {
        TextView day = (TextView) daysContainer.getChildAt(j);
        day.setTextColor(getResources().getColor(R.color.iconNonActive));
        day.setText(days[i]);
        String[] dayText = days[i].split(" ");

        if (dayText[0].trim().equals(MemoryCache.g_day_short[calendar.get(Calendar.DAY_OF_WEEK) - 1])) {
          day.setTextColor(Color.WHITE);
          day.setTag("Today");
          highlightedView = day;
          selectedIndex = j;
          todayIndex = selectedIndex;
        } else {
          day.setTag(String.valueOf(j));
        }
        i++;
        day.setOnClickListener(this);
      }
    }
  }

  @Subscribe
  public void clickOnPray(AdjustSelectedPrayEvent event) {
    // An id of 1 opens nothing; every other id asks the parent for its adjust screen.
    if (event.getPrayId() != 1)
      ((BaseAzanFragment) getParentFragment()).parentBtnClick(event.getPrayId());
  }

  @Subscribe
  public void swipeWheel(SwipingEvent event) {
    // Moves by child position and goes through performClick, so onClick updates selectedIndex. In
    // the reversed Arabic row a lower child index is a later date, so the date direction flips.
    // Right moves stop at index 6.
    if (event.getType() == 0) {
      if (selectedIndex > 0) {
        View view = daysContainer.getChildAt(selectedIndex - 1);
        view.performClick();
      }
    } else {
      if (selectedIndex < 6) {
        View view = daysContainer.getChildAt(selectedIndex + 1);
        view.performClick();
      }
    }

  }

  @Override
  public void onClick(View v) {
    // Tapping the highlighted cell does nothing.
    if (v != highlightedView) {
      if (v.getTag() != "Today") {
        // Stops the redraw so the per-second run does not overwrite the chosen day with today.
        mHandler.removeCallbacks(mRunnable);
        highlightedView.setTextColor(getResources().getColor(R.color.iconNonActive));
        TextView day = (TextView) v;
        day.setTextColor(Color.WHITE);
        highlightedView = day;

        // tag holds the child index of the clicked day
        int xPosition = Integer.parseInt(((String) v.getTag()));
        int dayOffset;
        if (locale.getLanguage().equals("ar")) {
          // The Arabic row runs right to left: with todayIndex 3, tapping child 5 gives -2.
          // Elsewhere the same tap gives +2.
          dayOffset = todayIndex - xPosition;
        } else {
          dayOffset = xPosition - todayIndex;
        }
        setUpLabel(dayOffset, details, presenter.getPrayerTimesList(dayOffset));
        selectedIndex = xPosition;
      } else {
        triggerHandler();
        highlightedView.setTextColor(getResources().getColor(R.color.iconNonActive));
        TextView day = (TextView) v;
        day.setTextColor(Color.WHITE);
        highlightedView = day;
        setUpLabel(details);
        selectedIndex = todayIndex;
      }
    }
  }

  /**
   * Multiplies by screen density: 10 dp at density 2.0 gives 20 px.
   */
  public float dpTOpx(float dp) {
    return (dp * getContext().getResources().getDisplayMetrics().density);
  }
}
