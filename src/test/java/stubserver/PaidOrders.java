package stubserver;

import java.util.Map;

/** Test-only: nothing in the app can pay, so a test marks an order paid here. The user's vipType stays as it is. */
public final class PaidOrders {
    public static void pay(StubServer server, String orderNo) {
        synchronized (server) {
            for (Map<String, Object> order : server.orders) {
                if (order.get("orderNo").equals(orderNo)) {
                    order.put("status", 1);
                    order.put("payTime", "2024-01-01 12:00:00");
                }
            }
        }
    }
}
