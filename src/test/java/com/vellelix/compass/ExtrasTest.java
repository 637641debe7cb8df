/*
 * Robolectric tests of the review prompt counters, the sunrise list screen, the Korean permission
 * notice and the Christmas greeting. They seed and read the default SharedPreferences, look
 * dialogs up in ShadowDialog's record of shown dialogs, and use Mockito to fix
 * Calendar.getInstance and to capture Timer tasks. The default Locale is restored after every
 * test, because one test changes it for the whole JVM.
 */
package com.vellelix.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.handlers.DelayedCheckFragment;
import app.compass.handlers.DelayedCheckFragmentTags;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Captured as JUnit creates the test instance, before the test body can change it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        // Null when the dialog has no such view, such as a dialog without a title.
        return view == null ? null : view.getText().toString();
    }

    private static int dialogsTitled(String title) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // alertTitle is the title view of AppCompat alert dialogs. Every dialog shown so far
            // in this test is counted, not just the latest one.
            if (title.equals(text(dialog, androidx.appcompat.R.id.alertTitle))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void reviewRequestRecordsTheCountersAlthoughItFails() {
        // A rating count of 4 with no earlier request makes starting the main screen ask for a
        // review.
        prefs().edit().putInt("campaign.rating.count", 4).commit();
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(MainActivity.class).setup();

        SharedPreferences prefs = prefs();
        // The request time is written when the request is made, so it is at least the time taken
        // before the start.
        assertTrue(prefs.getLong("review.last_requested_time", 0L) >= before);
        assertEquals(0, prefs.getInt("campaign.rating.count", -1));
        // The test name says the request itself fails here; the rating count is reset and the
        // request count rises anyway.
        assertEquals(1, prefs.getInt("review.request_count", 0));
    }

    @Test
    public void reviewWaitsSixtyDaysAndCountsUpToTwelve() {
        // 59 days ago is one day short of the required gap, and 12 requests is the cap.
        long recent = System.currentTimeMillis() - 59 * DAY;
        prefs().edit().putInt("campaign.rating.count", 4).putInt("review.request_count", 12)
                .putLong("review.last_requested_time", recent).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Nothing changed, so no request was made at start.
        assertEquals(recent, prefs().getLong("review.last_requested_time", 0L));
        assertEquals(4, prefs().getInt("campaign.rating.count", -1));

        // Exactly 60 days ago is enough: the gap check accepts the boundary.
        prefs().edit().putLong("review.last_requested_time", System.currentTimeMillis() - 60 * DAY).commit();
        // The check runs again on resume, not only on create.
        controller.pause().resume();
        assertTrue(prefs().getLong("review.last_requested_time", 0L) > recent);
        assertEquals(0, prefs().getInt("campaign.rating.count", -1));
        // A request was made, since the time moved forward, but the count stays at its cap of 12.
        assertEquals(12, prefs().getInt("review.request_count", 0));
    }

    @Test
    public void sunriseShowsTheListChosenByType() {
        assertSunrise(0, "2024년 해넘이 시각", "안내", "오후 5시 23분");
        assertSunrise(1, "2025년 해돋이 시각", "새해 복 많이 받으세요!", "오전 7시 47분");
    }

    private static void assertSunrise(int type, String title, String noticeTitle, String seoulTime) {
        // The "type" extra chooses which list and title the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SunriseActivity.class).putExtra("type", type);
        SunriseActivity activity = Robolectric.buildActivity(SunriseActivity.class, intent).setup().get();
        assertEquals(title, activity.getSupportActionBar().getTitle().toString());

        // The notice is shown as the screen starts, so it is the latest dialog recorded.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(noticeTitle, text(notice, androidx.appcompat.R.id.alertTitle));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Robolectric does not lay out views on its own; an exact 480 × 800 measure and layout
        // makes the RecyclerView create its first rows, so findViewByPosition(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Both types list 91 places.
        assertEquals(91, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("서울", ((TextView) first.findViewById(R.id.place)).getText().toString());
        assertEquals(seoulTime, ((TextView) first.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void koreanNoticeShowsOnce() {
        Locale.setDefault(Locale.KOREA);
        Application app = RuntimeEnvironment.getApplication();
        // The locale, the telephony feature and the "kr" network country are all set, so every
        // condition for the notice holds.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony.radio.access", true);
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("kr");

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, dialogsTitled("권한 안내"));
        // A second start in the same application must not show the notice again, so the shown
        // state is persisted.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, dialogsTitled("권한 안내"));
    }

    @Test
    public void christmasFragmentGreetsOnTheTwentyFifthOfDecember() {
        // Timers only collect the tasks due after 1000 ms; the test runs them itself.
        List<TimerTask> dueInASecond = new ArrayList<>();
        // CALLS_REAL_METHODS keeps every Calendar static except the stubbed getInstance.
        // mockConstruction replaces each Timer created inside the block; schedule(task, 1000L)
        // only collects the task, and other Timer calls do nothing.
        try (MockedStatic<Calendar> clock = mockStatic(Calendar.class, CALLS_REAL_METHODS);
                MockedConstruction<Timer> timers = mockConstruction(Timer.class, (timer, context) -> doAnswer(
                        call -> dueInASecond.add(call.getArgument(0))).when(timer).schedule(any(TimerTask.class), eq(1000L)))) {
            clock.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2026, Calendar.DECEMBER, 24, 10, 0));
            MainActivity eve = Robolectric.buildActivity(MainActivity.class).setup().get();
            // On the day before, no delayed-check fragment is added.
            assertEquals(null, eve.getSupportFragmentManager().findFragmentByTag(DelayedCheckFragmentTags.tag));

            clock.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2026, Calendar.DECEMBER, 25, 10, 0));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DelayedCheckFragmentTags.tag) instanceof DelayedCheckFragment);
            // The greeting day adds the fragment, which schedules exactly one task one second
            // ahead.
            assertEquals(1, dueInASecond.size());
            // The task runs on the test thread, then the idle runs what it posted to the main
            // looper, which shows the toast.
            dueInASecond.get(0).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowToast.showedToast(activity.getString(R.string.merry_christmas)));
        }
    }
}
