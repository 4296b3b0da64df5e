/*
 * Lets the user tune one prayer's reminder: shift its time by single minutes, switch the alarm,
 * and pick the lead time, the call voice and the notification kind. newInstance stores the prayer
 * index in the arguments. onActivityCreated reads it back, builds the AdjustPresenter, and fills
 * the strip of daily times through updateBar, which supplies `time` before the time label is
 * drawn. It then asks the presenter for the saved settings, which come back through the
 * setDefaults and setDefaultsMoazen callbacks. Button clicks open context menus, and
 * onContextItemSelected routes the chosen item to a setter that informs the presenter and shows
 * the item's title in its label.
 */
package com.teldalio.moazen.fragments.childs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvotia.itl.prayertime.PrayerTime;
import com.belvotia.itl.util.MemoryCache;
import com.teldalio.moazen.R;
import com.teldalio.moazen.controllers.PrayerController;
import com.teldalio.moazen.presenters.AdjustPresenter;
import com.teldalio.moazen.presenters.AdjustPresenterListener;
import com.teldalio.moazen.utils.Utils;

public class AdjustPrayerFragment extends BaseChildFragment implements AdjustPresenterListener {


    /**
     * Argument key under which newInstance stores the prayer index that onActivityCreated reads
     * back.
     */
    private static final String PRAYER_TITLE = "prayerTitle";
    @BindView(R.id.title)
    TextView txTitle;
    @BindView(R.id.time)
    TextView txTime;
    @BindView(R.id.alarm_btn)
    ImageView imgAlarm;
    @BindView(R.id.prays_content)
    LinearLayout praysContainer;
    @BindView(R.id.before_btn)
    ImageView imgBefore;
    @BindView(R.id.before)
    TextView txBefore;
    @BindView(R.id.moazen_btn)
    ImageView imgMoazen;
    @BindView(R.id.moazen)
    TextView txMoazen;
    @BindView(R.id.notif_btn)
    ImageView imgNotification;
    @BindView(R.id.notif)
    TextView txNotification;

    /**
     * Index of the prayer being adjusted, used both for MemoryCache.prays_names and for picking
     * the entry of today's times in setUpPrays; indexes 0 and 1 get special handling in the moazen
     * code.
     */
    private int prayId;
    /**
     * The selected prayer's time as returned by setUpPrays; plusMinute and minusMinute change it
     * in place and redraw txTime from it, so it must be set before either button is pressed.
     */
    private PrayerTime time;
    /**
     * Net minutes added by the plus and minus buttons since this fragment was made, starting at 0
     * and kept within -30..30; for example, three plus presses and one minus leave it at 2.
     */
    private int delta;
    private AdjustPresenter presenter;

    public static AdjustPrayerFragment newInstance(int prayerNameID) {
        Bundle args = new Bundle();
        AdjustPrayerFragment fragment = new AdjustPrayerFragment();
        args.putInt(PRAYER_TITLE, prayerNameID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adjust_prayer, container, false);
    }


    /**
     * Walks the children of praysContainer from last to first while index counts up, so the last
     * child shows timesArray[0]: with six children, child 5 gets entry 0 and child 0 gets entry 5.
     * Each label keeps its first text line and gets a second line with the time as H:MM, e.g.
     * 4:07. Only the child matched to itemIndex turns white and its entry is returned, otherwise
     * null is returned. timesArray needs at least as many entries as there are children.
     */
    private PrayerTime setUpPrays(PrayerTime[] timesArray, int itemIndex) {
        PrayerTime sTime = null;
        int index = 0;
        int cnt = praysContainer.getChildCount();
        while (cnt > 0) {
            TextView tx = (TextView) praysContainer.getChildAt(cnt - 1);
            tx.setTextColor(getResources().getColor(R.color.iconNonActive));
            String text = tx.getText().toString();
            text = text.split("\n")[0]
                    + "\n"
                    + String.format(locale, "%d:%02d", timesArray[index].getHour(),
                    timesArray[index].getMinute());
            tx.setText(text);
            if (index == itemIndex) {
                tx.setTextColor(Color.WHITE);
                sTime = timesArray[index];
            }
            cnt--;
            index++;

        }
        return sTime;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before updateBar and loadDefaults below, both of which call
        // into it.
        presenter = new AdjustPresenter(this, locale, gson, sharedPreferences, prayerAlarmsManager, preferences, new PrayerController(sharedPreferences, gson, MemoryCache.prays_names));
        if (getArguments() != null) {
            prayId = getArguments().getInt(PRAYER_TITLE);
            // The prayer name is appended to the title text already in the layout, separated by a
            // space.
            txTitle.append(" ");
            txTitle.append(MemoryCache.prays_names[prayId]);

            // Sets `time`; if prayId matches no child in the strip, time stays null and the
            // formatting on the next line fails.
            updateBar();
            txTime.setText(String.format(locale, "%d:%02d", time.getHour(),
                    time.getMinute()));

            // Registering these views lets the click handlers open their menus with
            // showContextMenu, and onCreateContextMenu tells them apart by view.
            registerForContextMenu(imgBefore);
            registerForContextMenu(imgMoazen);
            registerForContextMenu(imgNotification);


            loadDefaults();
        }


    }


    @Override
    public void setDefaults(boolean alarmOn, @StringRes int beforeID, @StringRes int moazenNameID, int notifType) {
        // Level 0 stands for alarm on and level 1 for off; toggleAlarm relies on the same mapping.
        imgAlarm.setImageLevel(alarmOn ? 0 : 1);

        txBefore.setText(getString(beforeID));

        txMoazen.setText(getString(moazenNameID));

        // notifType 0 shows full azan and any other value shows alarm only, matching the 0/1 types
        // sent by setAlarmType.
        txNotification.setText(notifType == 0?R.string.full_azan:R.string.alarm_only);

    }

    @Override
    public void setDefaultsMoazen() {
        // First picks a stored voice number for the prayer, then turns it into a string resource.
        // Prayers 2 to 5 read their own key with the global default as fallback, and any index
        // outside 1..5, including 0, is set to 1.
        int moazenID = preferences.getDefMoazen();
        // Prayer 1 has no key of its own and keeps the default.
        switch (prayId) {
            case 1:
                break;
            case 2:
                moazenID = preferences.getPrayerMoazenID("duhr_prayer_id",
                        moazenID);
                break;
            case 3:
                moazenID = preferences.getPrayerMoazenID("asr_prayer_id",
                        moazenID);
                break;
            case 4:
                moazenID = preferences.getPrayerMoazenID("maghrib_prayer_id",
                        moazenID);
                break;
            case 5:
                moazenID = preferences.getPrayerMoazenID("ishaa_prayer_id",
                        moazenID);
                break;
            default:
                moazenID = 1;
                break;
        }

        // Numbers 1..4 map to azan1..azan4 and anything else to abd_el_baset; for example, a
        // stored 7 for asr shows abd_el_baset.
        switch (moazenID) {

            case 1:
                moazenID = R.string.azan1;
                break;
            case 2:
                moazenID = R.string.azan2;
                break;
            case 3:
                moazenID = R.string.azan3;
                break;
            case 4:
                moazenID = R.string.azan4;
                break;
            default:
                moazenID = R.string.abd_el_baset;
                break;
        }

        // Prayer 0 always shows azan2, whatever was read above.
        if (prayId == 0) {
            moazenID = R.string.azan2;
        }
        txMoazen.setText(moazenID);
    }


    private void loadDefaults() {
        presenter.getDefaults(prayId);
    }


    @Override
    public void updateBar() {
        // Re-reads today's times and rebinds `time` to the selected prayer's entry; delta is left
        // as it is.
        time = setUpPrays(presenter.getTodayPrayerTimesList(), prayId);
    }


    @OnClick(R.id.alarm_btn)
    public void toggleAlarm() {
        // XOR with 1 flips level 0 to 1 and level 1 to 0; the new level is then read back to
        // decide alarmOn.
        imgAlarm.setImageLevel(imgAlarm.getDrawable().getLevel() ^ 1);
        boolean alarmOn = imgAlarm.getDrawable().getLevel() == 0;
        presenter.toggleAlarm(prayId,alarmOn);
    }

    @OnClick(R.id.before_btn)
    public void toggleBeforeMenu() {
        imgBefore.showContextMenu();
    }

    @OnClick(R.id.moazen_btn)
    public void toggleMoazenMenu() {
        imgMoazen.showContextMenu();
    }

    @OnClick(R.id.notif_btn)
    public void toggleNotificationMenu() {
        imgNotification.showContextMenu();
    }


    @OnClick(R.id.plus_btn)
    public void plusMinute() {
        // At +30 a toast is shown and the method returns before anything changes.
        if (delta == 30) {
            Toast.makeText(getActivity(), getString(R.string.limit_inc_five),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The minute rolls over into the hour, e.g. 4:59 becomes 5:00.
        if (time.getMinute() == 59) {
            time.setMin(0);
            time.setHour(time.getHour() + 1);
        } else
            time.setMin(time.getMinute() + 1);

        delta++;

        txTime.setText(String.format(locale, "%d:%02d", time.getHour(),
                time.getMinute()));

        // Only the one-minute step is sent, not the running total kept in delta.
        presenter.updateOffset(prayId,1);
    }

    // reducing 1 minute
    @OnClick(R.id.minus_btn)
    public void minusMinute() {


        // Mirrors plusMinute: it stops at -30, and 5:00 becomes 4:59.
        if (delta == -30) {
            Toast.makeText(getActivity(), getString(R.string.limit_dec_five),
                    Toast.LENGTH_SHORT).show();
            return;
        }


        if (time.getMinute() == 0) {
            time.setMin(59);
            time.setHour(time.getHour() - 1);
        } else
            time.setMin(time.getMinute() - 1);

        delta--;
        txTime.setText(String.format(locale, "%d:%02d", time.getHour(),
                time.getMinute()));
        presenter.updateOffset(prayId,-1);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        if (v == imgBefore) {
            getActivity().getMenuInflater().inflate(R.menu.before_pray_menu, menu);

        } else if (v == imgMoazen) {
            getActivity().getMenuInflater().inflate(R.menu.moazen_menu, menu);
            // For prayer 0 only the first voice is offered; this needs the inflated moazen menu to
            // have at least five items.
            if (prayId == 0) {
                menu.getItem(0).setVisible(true);
                menu.getItem(1).setVisible(false);
                menu.getItem(2).setVisible(false);
                menu.getItem(3).setVisible(false);
                menu.getItem(4).setVisible(false);
            }

        } else if (v == imgNotification) {
            getActivity()
                    .getMenuInflater()
                    .inflate(R.menu.notification_menu, menu);
        }

    }

    /**
     * Adds an extra voice item for each audio file found in internal storage, all in group 0 with
     * order 0.
     */
    private void addDownloadedAzan(ContextMenu menu) {

        if (Utils.isFileExistInternalStorage(getActivity(), "0001.mp3"))
            menu.add(0, R.id.extra_azan1, 0, R.string.azan1);

        if (Utils.isFileExistInternalStorage(getActivity(), "0002.mp3"))
            menu.add(0, R.id.extra_azan2, 0, R.string.azan2);

        if (Utils.isFileExistInternalStorage(getActivity(), "0003.mp3"))
            menu.add(0, R.id.extra_azan3, 0, R.string.azan3);

        if (Utils.isFileExistInternalStorage(getActivity(), "0004.mp3"))
            menu.add(0, R.id.extra_azan4, 0, R.string.azan4);

        if (Utils.isFileExistInternalStorage(getActivity(), "0010.mp3"))
            menu.add(0, R.id.extra_azan3, 0, R.string.azan3);
    }

    private void setBeforeAlarm(MenuItem item) {
        // five_min gives 5, ten_min gives 10, and any other item, such as stop, leaves 0.
        int minutesBefore = 0;
        switch (item.getItemId()) {
            case R.id.five_min:
                minutesBefore = 5;
                break;
            case R.id.ten_min:
                minutesBefore = 10;
                break;
        }

        presenter.setBeforeAlarm(prayId, minutesBefore);
        txBefore.setText(item.getTitle());
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both branches end in the super call, so the return value comes from the base class even
        // for handled items.
        switch (item.getItemId()) {
            case R.id.full_azan:
            case R.id.alarm_only: {
                int alarmType = 0;
                // alarm_only maps to 1 and full_azan to 0, the same codes that setDefaults turns
                // back into labels.
                if (item.getItemId() == R.id.alarm_only) {
                    alarmType = 1;
                }

                setAlarmType(item.getTitle().toString(), alarmType);
                break;
            }
            case R.id.five_min:
            case R.id.ten_min:
            case R.id.stop:
                setBeforeAlarm(item);
                break;
            case R.id.moazen0:
            case R.id.moazen1:
            case R.id.moazen2:
            case R.id.moazen3:
            case R.id.moazen4:
            case R.id.extra_azan1:
            case R.id.extra_azan2:
            case R.id.extra_azan3:
            case R.id.extra_azan4:
                setMoazen(item);
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return super.onContextItemSelected(item);
    }


    private void setAlarmType(String itemTitle, int alarmType) {
        presenter.setAlarmType(prayId,alarmType);
        txNotification.setText(itemTitle);

    }

    private void setMoazen(MenuItem item) {
        // Starts at 1, so moazen1 and any unlisted id store 1.
        int moazenID = 1;
        switch (item.getItemId()) {
            case R.id.moazen0:
                moazenID = 0;
                break;
            case R.id.moazen2:
                moazenID = 2;
                break;
            case R.id.moazen3:
                moazenID = 3;
                break;
            case R.id.moazen4:
                moazenID = 4;
                break;

            case R.id.extra_azan1:
                moazenID = 4;

                break;
            case R.id.extra_azan2:
                moazenID = 5;

                break;
            case R.id.extra_azan3:
                moazenID = 6;

                break;
            case R.id.extra_azan4:
                moazenID = 7;

                break;
        }

        // Only prayers 2 to 5 are saved under their own preference key here, while the presenter
        // below is told for every prayer.
        switch (prayId) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                preferences.setPrayerMozenID("duhr_prayer_id", moazenID);
                break;
            case 3:
                preferences.setPrayerMozenID("asr_prayer_id", moazenID);
                break;
            case 4:
                preferences.setPrayerMozenID("maghrib_prayer_id", moazenID);
                break;
            case 5:
                preferences.setPrayerMozenID("ishaa_prayer_id", moazenID);
                break;
            default:
                break;
        }

        presenter.setMoazen(prayId,moazenID);

        // The label shows the menu title directly rather than going back through
        // setDefaultsMoazen.
        txMoazen.setText(item.getTitle());
    }

}
