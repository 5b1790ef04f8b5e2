package example;

import android.app.Activity;

import com.ld.sdk.LdSdkManger;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.platform.LeidianChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Does a game's part for the Leidian channel and prints each result that reaches the game's callback. */
@RunWith(RobolectricTestRunner.class)
public class WeltaNiaExample {
    @Test
    public void run() {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        LeidianChannel channel = new LeidianChannel();
        channel.attach(game.get(), (event, success, message) ->
                System.out.println("game heard: " + event + " " + (success ? "success" : "failure") + " " + message));
        LdSdkManger.getInstance().vipInfo = "{\"level\":2}";

        System.out.println("== protocol and init");
        channel.onProtocol();
        System.out.println("== login");
        channel.onLogin(true);
        System.out.println("== role report");
        channel.onUpRole(channel.getState(), new WeltaNiaRole("r1", "Ann", "12", "s1", "North", "p7", "Guild", "2"));
        System.out.println("== payment (the stand-in answers unpaid)");
        channel.onPayment(new WeltaNiaPay("o-1", "Gems", "60 gems", "6", "r1", "Ann", "s1", "North"));
        System.out.println("== exit");
        channel.onExit();
        game.pause();
        System.out.println("== paused: float view shown " + LdSdkManger.getInstance().floatShown);
        game.resume();
        System.out.println("== resumed: float view shown " + LdSdkManger.getInstance().floatShown);
    }
}
