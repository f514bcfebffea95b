// Stand-in for the 4399 single-game operate SDK's entry class (test code, never shipped): init after a config
// with a game key is built; recharge answers the listener held in A.am, unpaid unless a test calls setNextPayPaid().
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.operate.control.b.a;
import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
    public interface SingleRechargeListener {
        void onRechargeFinished(boolean success, String msg);

        boolean notifyDeliverGoods(boolean shouldDeliver, RechargeOrder order);
    }

    private static final SingleOperateCenter INSTANCE = new SingleOperateCenter();
    private static boolean nextPayPaid;

    private final a A = new a();
    private boolean inited;

    public static SingleOperateCenter getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, SingleRechargeListener listener) {
        OperateCenterConfig config = OperateCenterConfig.current;
        inited = config != null && config.gameKey != null && !config.gameKey.isEmpty();
        A.am = listener;
    }

    public void recharge(Context context, String je, String goods) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (A.am == null) {
            return;
        }
        if (!inited) {
            A.am.onRechargeFinished(false, "init has not run");
        } else if (je == null || je.isEmpty() || goods == null || goods.isEmpty()) {
            A.am.onRechargeFinished(false, "je and goods are required");
        } else if (paid) {
            A.am.onRechargeFinished(true, "paid " + je + " " + goods);
            A.am.notifyDeliverGoods(true, new RechargeOrder(je, goods));
        } else {
            A.am.onRechargeFinished(false, "unpaid " + je + " " + goods);
        }
    }

    public void destroy() {
        inited = false;
    }

    /** A test's own call: the next recharge answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }
}
