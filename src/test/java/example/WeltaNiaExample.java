/*
 * Plays a game against LeidianChannel and LdSdkManger in a Robolectric activity and prints
 * whatever the channel reports to the game's listener. LdSdkManger answers at once: the user
 * empowers, init succeeds, and sign-in makes a random uid. A role with an id is accepted with code
 * 0, the charge view fails with "unpaid" while paid is false, and exit answers 0. The second half
 * shows the floating ball singleton and drags it right. It then drops the ball on the hide target
 * and waits for the timer to bring it back, printing position, side and toast at each point.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.ld.sdk.LdSdkManger;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.platform.LeidianChannel;
import com.weltania.android.ui.BRUIFloating;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Does a game's part for the Leidian channel and prints each result that reaches the game's callback,
 * then shows the floating ball, drags it and drops it on the hide target.
 */
@RunWith(RobolectricTestRunner.class)
public class WeltaNiaExample {
    @Test
    public void run() {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        LeidianChannel channel = new LeidianChannel();
        channel.attach(game.get(), (event, success, message) ->
                System.out.println("game heard: " + event + " " + (success ? "success" : "failure") + " " + message));
        // Set before sign-in so that quickVipInfo answers level 2 instead of "{}".
        LdSdkManger.getInstance().vipInfo = "{\"level\":2}";

        System.out.println("== protocol and init");
        channel.onProtocol();
        System.out.println("== login");
        channel.onLogin(true);
        System.out.println("== role report");
        // getState is passed back as the role report's first argument.
        channel.onUpRole(channel.getState(), new WeltaNiaRole("r1", "Ann", "12", "s1", "North", "p7", "Guild", "2"));
        System.out.println("== payment (the stand-in answers unpaid)");
        channel.onPayment(new WeltaNiaPay("o-1", "Gems", "60 gems", "6", "r1", "Ann", "s1", "North"));
        System.out.println("== exit");
        channel.onExit();
        // floatShown is what showFloatView last set and hideFlowView last cleared, so the two
        // prints show what the channel did on pause and on resume.
        game.pause();
        System.out.println("== paused: float view shown " + LdSdkManger.getInstance().floatShown);
        game.resume();
        System.out.println("== resumed: float view shown " + LdSdkManger.getInstance().floatShown);

        BRUIFloating ball = BRUIFloating.getInstance();
        ball.attachToWindow(true);
        ball(ball, "shown");
        // After the attach the ball sits at (0, 156), so this grabs it 10 px in from its top-left
        // corner.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 166, 0));
        // The top-left follows to (240, 90); released with its centre at x 264, right of 160, the
        // ball settles at x 272 on the right.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 250, 100, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 100, 0));
        ball(ball, "dragged to (250, 100) and released");
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) ball.getLayoutParams();
        // at is read after the snap, so this grab is again 10 px in from the ball's top-left.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x + 10, at.y + 10, 0));
        // Keeping the 10 px grab, the top-left lands on (160, 374), the target's centre on this
        // screen.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 170, 384, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 170, 384, 0));
        System.out.println("== dropped on the hide target: in a window " + (ball.getParent() != null)
                + ", toast: " + ShadowToast.getTextOfLatestToast());
        // Ten seconds of looper time let the hide timer attach the ball again; the report below
        // then idles another half second before reading the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ball(ball, "timer ran out, toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void ball(BRUIFloating ball, String step) {
        // Each report first idles half a second, so any work the ball posted in that time has run
        // before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) ball.getLayoutParams();
        System.out.println("== ball " + step + ": at (" + at.x + ", " + at.y + ") on the "
                + (ball.isOnLeftSide() ? "left" : "right"));
    }
}
