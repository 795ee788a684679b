package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * STAND-IN for the restaurant's and the shipper's side, which have no app here: small admin routes
 * that move an order through its statuses (OrderStatus) as they would. They take no token; the
 * server only listens on 127.0.0.1.
 * <ul>
 * <li>POST admin/orders/{id}/advance: 1 new → 2 accepted → 5 en route (a shipper is assigned) → 0
 * delivered; a takeaway order goes 2 → 0 (picked up). On delivery or pick-up the user earns a point
 * for every spend_per_point_earned points' worth of money paid.</li>
 * <li>POST admin/orders/{id}/reject {"note"}: 1 or 2 → 3 rejected.</li>
 * <li>POST admin/orders/{id}/return {"note"}: 5 → 6 returned.</li>
 * </ul>
 * Rejected and returned orders give back the points paid for their shipping.
 */
class Admin {

    private final Data data;
    private final Accounts accounts;
    private final Orders orders;

    Admin(Data data, Accounts accounts, Orders orders) {
        this.data = data;
        this.accounts = accounts;
        this.orders = orders;
    }

    private Orders.Order find(int id) {
        Orders.Order o = orders.orders.get(id);
        if (o == null) throw ApiError.notFound("Order " + id + " not found");
        return o;
    }

    private static JsonObject answer(Orders.Order o) {
        JsonObject a = Util.ok("Order " + Util.integer(o.json, "id") + " is now in status " + Util.integer(o.json, "status"));
        a.add("data", o.json);
        return a;
    }

    JsonObject advance(int id) {
        Orders.Order o = find(id);
        int status = Util.integer(o.json, "status");
        boolean delivery = Util.integer(o.json, "order_type") == 1;
        int next;
        if (status == 1) next = 2;
        else if (status == 2) next = delivery ? 5 : 0;
        else if (status == 5) next = 0;
        else throw ApiError.badRequest("Order " + id + " cannot move on from status " + status);
        if (next == 5) {
            List<JsonObject> shippers = data.all("shippers");
            JsonObject s = shippers.get(id % shippers.size()).deepCopy();
            s.addProperty("photo", data.photoUrl("shipper_photo_path") + Util.str(s, "photo"));
            o.json.add("shipper_info", s);
        }
        if (next == 0) {
            double paid = Util.num(o.json, "total_amount") - (Util.num(o.json, "paid_points") > 0 ? Util.num(o.json, "shipping_amount") : 0);
            double rate = Util.num(o.json, "exchange_rate");
            if (rate > 0) accounts.users.get(o.userId).points += (long) Math.floor(paid / (rate * Util.num(data.config, "spend_per_point_earned")));
        }
        o.json.addProperty("status", next);
        return answer(o);
    }

    JsonObject reject(int id, JsonObject body) {
        return stop(id, 3, "rejected_note", Util.str(body, "note"), 1, 2);
    }

    JsonObject giveBack(int id, JsonObject body) {
        return stop(id, 6, "return_note", Util.str(body, "note"), 5);
    }

    private JsonObject stop(int id, int status, String noteKey, String note, int... from) {
        Orders.Order o = find(id);
        int current = Util.integer(o.json, "status");
        boolean allowed = false;
        for (int f : from) allowed |= f == current;
        if (!allowed) throw ApiError.badRequest("Order " + id + " cannot go to status " + status + " from status " + current);
        accounts.users.get(o.userId).points += (long) Util.num(o.json, "paid_points");
        o.json.addProperty("status", status);
        o.json.addProperty(noteKey, note);
        return answer(o);
    }
}
