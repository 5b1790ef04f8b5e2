/*
 * Drives the floating ball view through Robolectric on a 320 x 470 screen. Each test builds a
 * fresh activity and attaches a Leidian channel to it, then feeds hand-made touch events to the
 * ball. It then reads the ball's window layout params, its hide target and the latest toast.
 * Delayed work runs only when settle advances the main looper's clock, so the snaps, the hide
 * timer and its cancellation are checked at exact virtual delays. The hide target is found among
 * the views the window manager shadow holds, so whether it is there at all is part of what is
 * asserted.
 */
package com.weltania.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltania.android.platform.LeidianChannel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The default screen is 320 x 470 px at density 1: a 48 px ball, a 96 px hide target centred at (160, 374). */
@RunWith(RobolectricTestRunner.class)
public class BRUIFloatingTest {
    private Activity activity;
    private BRUIFloating ball;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener drops every event, so the tests see only the ball's own effects.
        new LeidianChannel().attach(activity, (event, success, message) -> {});
        // The ball is built on the application context; tests that need the shared instance
        // replace it with getInstance.
        ball = new BRUIFloating(activity.getApplicationContext());
    }

    private static void settle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due within that
        // span, so delayed work fires only when a test asks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void attach() {
        ball.attachToWindow(true);
        // Half a second lets whatever the attach posts run before a test reads the position.
        settle(500);
    }

    private WindowManager.LayoutParams position() {
        // The x and y fields are the ball's top-left offset in the window, in px.
        return (WindowManager.LayoutParams) ball.getLayoutParams();
    }

    private void touch(int action, float x, float y) {
        // An event made by obtain has the same raw and local coordinates, so the ball sees these
        // numbers whichever it reads.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags from the ball's top-left corner plus (10, 10) to the given finger position. */
    private void drag(float x, float y) {
        // The finger grabs the ball 10 px in on each axis, so a move to (210, 110) should put the
        // top-left at (200, 100).
        touch(MotionEvent.ACTION_DOWN, position().x + 10, position().y + 10);
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    private View hideTarget() {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(WindowManager.class));
        for (View view : windows.getViews()) {
            // The first FrameLayout whose first child is a TextView counts as the target; null
            // means no such view is attached.
            if (view instanceof FrameLayout && ((FrameLayout) view).getChildAt(0) instanceof TextView) return view;
        }
        return null;
    }

    @Test
    public void attachShowsTheBallDockedLeftAThirdDown() {
        // Uses the shared instance instead of the one setUp built.
        ball = BRUIFloating.getInstance();
        attach();
        assertNotNull(ball.getParent());
        assertEquals(0, position().x);
        // 470 / 3 is integer division, so the expected y is 156.
        assertEquals(470 / 3, position().y);
        assertTrue(ball.isOnLeftSide());
        // The target is attached but gone while no drag is in progress.
        assertEquals(View.GONE, hideTarget().getVisibility());
        assertEquals("Hide", ((TextView) ((FrameLayout) hideTarget()).getChildAt(0)).getText().toString());
    }

    @Test
    public void dragFollowsTheFingerAndReleaseSnapsToTheNearerEdge() {
        attach();
        drag(210, 110);
        // The grab offset is kept: 210 - 10 and 110 - 10.
        assertEquals(200, position().x);
        assertEquals(100, position().y);
        assertEquals(View.VISIBLE, hideTarget().getVisibility());
        assertFalse(hideTarget().isSelected());
        // The top-left moves to (136, 350), so the 48 px ball's centre is at (160, 374), the
        // target's centre, and the target is selected; moving back clears the selection.
        touch(MotionEvent.ACTION_MOVE, 146, 360);
        assertTrue(hideTarget().isSelected());
        touch(MotionEvent.ACTION_MOVE, 210, 110);
        assertFalse(hideTarget().isSelected());

        touch(MotionEvent.ACTION_UP, 210, 110);
        settle(500);
        // On release the ball's centre is at x 224, right of the screen's middle at 160, so the
        // ball snaps to 320 - 48 = 272.
        assertEquals(320 - 48, position().x);
        assertFalse(ball.isOnLeftSide());
        assertEquals(View.GONE, hideTarget().getVisibility());

        // The grab now starts at (282, 110); the move to (100, 200) puts the top-left at (90, 190)
        // and the centre at x 114, left of 160, so release snaps to x 0.
        drag(100, 200);
        touch(MotionEvent.ACTION_UP, 100, 200);
        settle(500);
        assertEquals(0, position().x);
        assertTrue(ball.isOnLeftSide());
    }

    @Test
    public void dropOnTheTargetHidesTheBallUntilTheTimerRestoresIt() {
        attach();
        drag(146, 360);
        touch(MotionEvent.ACTION_UP, 146, 360);
        // Dropped with its centre on the target's centre, the ball leaves its window and the
        // target view is removed as well.
        assertNull(ball.getParent());
        assertNull(hideTarget());
        assertEquals("Floating ball hidden", ShadowToast.getTextOfLatestToast());

        // Ten seconds of looper time are enough for the hide timer to put the ball back.
        settle(10_000);
        assertNotNull(ball.getParent());
        assertEquals("Floating ball shown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showingByHandCancelsTheTimer() {
        attach();
        ball.setHidden(true);
        // Showing by hand attaches the ball at once without a "shown" toast, and the 20 s wait
        // proves the timer set by the hide never fires.
        ball.setHidden(false);
        assertNotNull(ball.getParent());
        settle(20_000);
        assertFalse(ShadowToast.showedToast("Floating ball shown"));
    }

    @Test
    public void tapOpensTheControlCenterWhichBlocksAttach() {
        attach();
        // The arguments are read before the drag starts, so the finger goes from (10, 166) to (15,
        // 171), and a 5 px move on each axis still counts as a tap.
        drag(position().x + 15, position().y + 15);
        // The position is read again here, after the move may have shifted the ball.
        touch(MotionEvent.ACTION_UP, position().x + 15, position().y + 15);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof ControlCenterPanel);
        assertTrue(panel.isShowing());

        // While the panel shows, no attach request puts the ball back in a window; dismissing the
        // panel lifts that block.
        ball.attachToWindow(false);
        ball.attachToWindow(true);
        assertNull(ball.getParent());
        panel.dismiss();
        ball.attachToWindow(true);
        assertNotNull(ball.getParent());
    }
}
