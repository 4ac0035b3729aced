/*
 * Robolectric tests drive NewMainActivity through its views: tab switching, the first-start notice
 * dialog with its agree, disagree and document links, the double-back exit and the notification
 * helper. Every dialog step goes through click, which always acts on the newest dialog. A second
 * setupActivity inside a test checks whether a choice is remembered across launches.
 */
package me.ixmeren.footballnews.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ixmeren.footballnews.R;
import me.ixmeren.footballnews.fragment.ChinaFragment;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own created and resumed
     * activity, with the notice already showing.
     */
    private final NewMainActivity activity = Robolectric.setupActivity(NewMainActivity.class);

    /**
     * Clicks a view in the newest dialog and returns whichever dialog is newest afterwards. That
     * is a new dialog if the click opened one, or the same dialog, possibly dismissed. For
     * example, click(R.id.btn_yes_xiaxian_ss) returns the notice itself, no longer showing.
     */
    private Dialog click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabShowsItsPageAndHighlightsItself() {
        activity.findViewById(R.id.task).performClick();
        // The page switch runs in a fragment transaction that only executes once the main looper
        // is idled. Without this, the checks below would still see the old page.
        shadowOf(getMainLooper()).idle();
        assertEquals(0xff0970d9, ((TextView) activity.findViewById(R.id.tv3)).getCurrentTextColor());
        assertEquals(0xff888888, ((TextView) activity.findViewById(R.id.tv1)).getCurrentTextColor());
        assertTrue(activity.findViewById(R.id.iv3).isEnabled());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The list follows the order in which pages were added: the home page at 0, ChinaFragment
        // at 1. Switching hides and shows pages rather than replacing them, so both stay listed.
        assertTrue(pages.get(1) instanceof ChinaFragment && pages.get(1).isVisible() && pages.get(0).isHidden());
        activity.findViewById(R.id.homepage).performClick();
        shadowOf(getMainLooper()).idle();
        // pages was read before this switch, so this checks the same fragment objects and shows
        // they are reused.
        assertTrue(pages.get(0).isVisible() && pages.get(1).isHidden());
    }

    @Test
    public void noticeShowsOnFirstStartOnlyAndAgreeClosesIt() {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertFalse(click(R.id.btn_yes_xiaxian_ss).isShowing());
        // A second launch opens no dialog, so the newest dialog is still the first notice:
        // agreeing outlasts the activity.
        Robolectric.setupActivity(NewMainActivity.class);
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void linksOpenTheirDocuments() {
        // Each row holds a link's view id, the "tag" extra it must send and the string the
        // document screen must show. Tag 2 exercises UserHttpsActivity's non-1 branch.
        int[][] links = {{R.id.user_http, 1, R.string.user_agreement}, {R.id.user_hide, 2, R.string.privacy_policy}};
        for (int[] link : links) {
            // Opening a link leaves the notice as the newest dialog, which lets the second row
            // still find user_hide.
            click(link[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(link[1], intent.getIntExtra("tag", 0));
            // Builds the document screen from the very intent the link started, so the extra
            // arrives as it does in the app.
            UserHttpsActivity screen = Robolectric.buildActivity(UserHttpsActivity.class, intent).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertEquals(screen.getString(link[2]), ((TextView) content.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void disagreeAsksAgainThenGoesHome() {
        // Disagreeing opens a second dialog, recognized by its btn_yes.
        assertNotNull(click(R.id.btn_no_xian_ss).findViewById(R.id.btn_yes));
        // Its btn_no goes back to the notice, whose user_http link is shown again.
        assertTrue(click(R.id.btn_no).findViewById(R.id.user_http).isShown());
        click(R.id.btn_no_xian_ss);
        click(R.id.btn_yes);
        // Confirming the refusal starts an ACTION_MAIN intent with CATEGORY_HOME, which opens the
        // launcher.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Nothing was agreed to, so the next launch shows the notice again.
        Robolectric.setupActivity(NewMainActivity.class);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.user_http));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first press only shows this toast and stores its time in timefirst. The test reads
        // and edits that field directly, so it must stay reachable from this package.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Moving the stored press 3000 ms into the past puts it outside the two-second window. The
        // next press therefore counts as a first press again: a second toast and no finish.
        activity.timefirst -= 3000;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press follows the previous one at once, well within two seconds, so the activity
        // finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationUtilsMakesTheChannelAndClears() {
        // Constructing NotificationUtils must create the "default" channel, named
        // "Default_Channel", with low importance.
        NotificationUtils utils = new NotificationUtils(activity);
        NotificationChannel channel = utils.getManager().getNotificationChannel("default");
        assertEquals("Default_Channel", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        // A posted notification must be gone from the shadow manager after clearNotification.
        utils.getManager().notify(1, new Notification());
        utils.clearNotification();
        assertEquals(0, shadowOf(utils.getManager()).size());
    }
}
