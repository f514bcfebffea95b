// The start: a game's part, on the shipped channel (ThirdPayFactory's index 9, Xiaomi, whose SDK is the
// stand-in in stubs/). Run with: mvn -q test -Dtest=ExampleGame
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ThirdPay;
import com.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one game session through ThirdPay against a Robolectric Application and a set-up Activity.
 * The session stores two pay points, checks isInit, runs init and start, makes three pay calls,
 * forwards onPause and onResume, and ends with exit. The handler prints every result posted to it,
 * and step() orders the printed output.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** The game's Handler: prints each result that comes back. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Maps the three Config result codes to words and prints any other what value as its
            // number, so an unexpected code still shows up; msg.obj is printed as it is.
            String what = msg.what == Config.PAY_SUCCESS ? "SUCCESS" : msg.what == Config.PAY_FAIL ? "FAIL"
                    : msg.what == Config.PAY_CANCLE ? "CANCEL" : String.valueOf(msg.what);
            System.out.println("    -> " + what + ": " + msg.obj);
        }
    };

    private void step(String name) {
        // Idling first runs every message the previous ThirdPay call queued on the main looper, so
        // that call's results print under the previous label, before this one.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(name);
    }

    @Test
    public void play() {
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        step("channel: " + ThirdPay.getThirdPayType());
        ThirdPay.setThirdData(application, "[{\"payCode\":\"gold100\",\"price\":\"6.00\",\"produceName\":\"100 gold\","
                + "\"produceDesc\":\"A bag of 100 gold\",\"callBackUrl\":\"http://game.example/notify\"},"
                + "{\"payCode\":\"vip\",\"price\":\"30.00\",\"produceName\":\"VIP\",\"produceDesc\":\"VIP for a month\"}]");
        step("setThirdData: two pay points stored");
        step("isInit: " + ThirdPay.isInit(application));
        ThirdPay.init(application, handler);
        step("init done");
        ThirdPay.start(activity, handler);
        step("start done");
        step("pay gold100 (order A-1001, cp param player-42):");
        ThirdPay.pay(activity, "gold100", "A-1001", "player-42", handler);
        step("pay unknown code nosuch:");
        // This pay code is not among the stored points, so whatever the handler receives for it
        // prints under the label just above.
        ThirdPay.pay(activity, "nosuch", handler);
        Map<String, String> order = new HashMap<>();
        order.put("payCode", "gems");
        order.put("price", "1.00");
        order.put("produceName", "10 gems");
        order.put("cpParam", "player-42");
        step("pay with a map (gems):");
        ThirdPay.pay(activity, order, handler);
        ThirdPay.onPause(activity);
        ThirdPay.onResume(activity);
        step("onPause, onResume done");
        step("exit:");
        ThirdPay.exit(activity, handler);
        step("done");
    }
}
