package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shipping fees, vouchers, orders (kept in memory) and the address book. Amounts follow the rules
 * the app shows in its cart (OrderSummaryLayout), stored rounded to 2 decimals:
 * <ul>
 * <li>subtotal = sum of unit price x quantity; with tax-inclusive prices the taxes are first taken
 * out: (subtotal - fixed taxes) / (1 + percent taxes / 100);</li>
 * <li>discount = amt_type 0: min(amount, max_discount_amount), otherwise
 * min(amount% of subtotal, max_discount_amount); net = max(0, subtotal - discount);</li>
 * <li>each percent tax (tax_type 1) = (discount > 0 ? subtotal - discount : subtotal) x value / 100,
 * a fixed tax = its value; only amounts above 0 count;</li>
 * <li>total_amount = net + taxes + shipping. Shipping paid with points stays in total_amount and
 * costs ceil(fee / exchange_rate) points.</li>
 * </ul>
 */
class Orders {

    static final int PERCENT = 1;

    static class Order {
        final int userId;
        final JsonObject json;

        Order(int userId, JsonObject json) {
            this.userId = userId;
            this.json = json;
        }
    }

    final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Data data;
    private final Accounts accounts;

    Orders(Data data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    /** How many of a food were ordered so far (ranks the suggested keywords). */
    int orderedQuantity(int foodId) {
        int n = 0;
        for (Order o : orders.values()) {
            for (JsonObject item : Util.list(o.json, "order_items")) {
                if (Util.integer(item, "id") == foodId) n += Util.integer(item, "quantity");
            }
        }
        return n;
    }

    /** ShippingFeeData: {"result":0,"value":fee}, or result 2 when the distance is out of range. */
    JsonObject shippingCost(JsonObject body) {
        accounts.reader(Util.str(body, "tokenID"));
        JsonObject r = data.restaurant(Util.integer(body, "restaurant_id"));
        Double fee = Data.shippingFee(r, Util.num(body, "amount"), Util.num(body, "distance"));
        JsonObject o = new JsonObject();
        o.addProperty("result", fee == null ? 2 : 0);
        o.addProperty("message", fee == null ? "Out of delivery range" : "OK");
        o.addProperty("value", fee == null ? 0 : fee);
        return o;
    }

    /** The foods priced from the catalogue, and their subtotal before any discount. */
    private static class Priced {
        final List<JsonObject> items = new ArrayList<>();
        double subtotal;
    }

    private Priced price(JsonObject restaurant, List<JsonObject> foods) {
        if (foods.isEmpty()) throw ApiError.badRequest("The order has no foods");
        Priced p = new Priced();
        for (JsonObject item : foods) {
            JsonObject f = data.food(Util.integer(item, "id"));
            if (f == null || Util.integer(f, "restaurant_id") != Util.integer(restaurant, "id")) {
                throw ApiError.notFound("A food in your cart is not sold by this restaurant");
            }
            String size = Util.str(item, "size");
            Double unit = Data.unitPrice(f, size);
            if (unit == null) {
                throw ApiError.notFound(size.isEmpty() ? "Please choose a size for " + Util.str(f, "name") : Util.str(f, "name") + " is not sold in size " + size);
            }
            int quantity = Util.integer(item, "quantity");
            if (quantity < 1) throw ApiError.badRequest("quantity must be at least 1");
            String soldSize = size.isEmpty() ? Util.str(Util.list(f, "prices").get(0), "size") : size;
            JsonObject line = new JsonObject();
            line.add("id", f.get("id"));
            line.add("restaurant_id", f.get("restaurant_id"));
            line.addProperty("name", Util.str(f, "name") + (soldSize.equalsIgnoreCase("N/A") ? "" : " (" + soldSize + ")"));
            line.addProperty("size", soldSize);
            line.addProperty("quantity", quantity);
            line.addProperty("price", unit);
            line.addProperty("currency_type", Data.currency(restaurant));
            line.addProperty("notes", Util.str(item, "notes"));
            p.items.add(line);
            p.subtotal += unit * quantity;
        }
        if (Util.integer(Data.settings(restaurant), "tax_inclusive") == 1) {
            double percent = 0;
            double fixed = 0;
            for (JsonObject t : data.taxesOf(Util.integer(restaurant, "id"))) {
                if (Util.integer(t, "tax_type") == PERCENT) percent += Util.num(t, "tax_value");
                else fixed += Util.num(t, "tax_value");
            }
            p.subtotal = (p.subtotal - fixed) / (1 + percent / 100);
        }
        return p;
    }

    /**
     * The restaurant's promotion holding the code, checked: running now, order amount within its
     * condition, inside its happy hours, and not used up by this user. Refused with 404 and the
     * reason (the app shows "invalid voucher" for any refusal).
     */
    private JsonObject voucher(Accounts.User u, JsonObject restaurant, String code, double subtotal) {
        long now = Instant.now().getEpochSecond();
        for (JsonObject p : data.all("promotions")) {
            if (Util.integer(p, "restaurant_id") != Util.integer(restaurant, "id")) continue;
            for (JsonObject c : Util.list(p, "codes")) {
                if (!Util.str(c, "code_name").equalsIgnoreCase(code.trim())) continue;
                if (now < Util.num(p, "start_date") || now > Util.num(p, "end_date")) throw ApiError.notFound("This voucher is not valid now");
                for (JsonObject cond : Util.list(p, "condition")) {
                    if (subtotal < Util.num(cond, "min_order_amount")) throw ApiError.notFound("The order amount is too low for this voucher");
                    if (Util.num(cond, "max_order_amount") > 0 && subtotal > Util.num(cond, "max_order_amount")) {
                        throw ApiError.notFound("The order amount is too high for this voucher");
                    }
                    if (!inHappyHours(Util.str(cond, "happy_hours"), Data.localTime(restaurant, now))) {
                        throw ApiError.notFound("This voucher is valid " + Util.str(cond, "happy_hours") + " only");
                    }
                }
                int used = 0;
                for (Order o : orders.values()) {
                    int status = Util.integer(o.json, "status");
                    if (o.userId == u.id && Util.str(o.json, "pro_code").equalsIgnoreCase(Util.str(c, "code_name"))
                            && status != 3 && status != 7) used++;
                }
                if (Util.integer(p, "uses_per_user") > 0 && used >= Util.integer(p, "uses_per_user")) {
                    throw ApiError.notFound("You have already used this voucher");
                }
                JsonObject v = new JsonObject();
                v.add("code", c.get("code_name"));
                v.add("amount", p.get("amount"));
                v.add("amt_type", p.get("amt_type"));
                v.add("max_discount_amount", p.get("max_discount_amount"));
                return v;
            }
        }
        throw ApiError.notFound("This voucher does not exist");
    }

    /** "HH:mm-HH:mm"; empty means any time. */
    private static boolean inHappyHours(String hours, LocalTime time) {
        if (hours.trim().isEmpty()) return true;
        String[] p = hours.split("-");
        int t = time.getHour() * 60 + time.getMinute();
        return Data.minutes(p[0]) <= t && t < Data.minutes(p[1]);
    }

    private static double discount(JsonObject voucher, double subtotal) {
        double amount = Util.num(voucher, "amt_type") == 0 ? Util.num(voucher, "amount") : Util.num(voucher, "amount") * subtotal / 100;
        return Math.min(amount, Util.num(voucher, "max_discount_amount"));
    }

    /** VoucherData: the promotion (code, amount, amt_type, max_discount_amount) under "data". */
    JsonObject applyVoucher(JsonObject body) {
        Accounts.User u = accounts.user(Util.str(body, "tokenID"));
        JsonObject r = data.restaurant(Util.integer(body, "restaurant_id"));
        Priced p = price(r, Util.list(body, "foods"));
        JsonObject o = Util.ok("Voucher applied");
        o.add("data", voucher(u, r, Util.str(body, "pro_code"), p.subtotal));
        return o;
    }

    /**
     * Places an order: re-prices the foods, applies the voucher, taxes and shipping fee by the
     * rules above, takes the points if the shipping is paid with them, stores a new delivery
     * address in the address book and saves the order with status 1 (new).
     */
    JsonObject placeOrder(JsonObject body) {
        Accounts.User u = accounts.user(Util.str(body, "tokenID"));
        if (u.verified != 1 || u.phone.isEmpty()) throw ApiError.notFound("Please verify your phone number first");
        JsonObject r = data.restaurant(Util.integer(body, "restaurant_id"));
        int orderType = Util.integer(body, "order_type");
        if (orderType != 1 && orderType != 2) throw ApiError.badRequest("order_type must be 1 (delivery) or 2 (takeaway)");
        if (orderType == 1 && Util.integer(r, "food_delivery") != 1) throw ApiError.notFound(Util.str(r, "name") + " does not deliver");
        if (orderType == 2 && Util.integer(r, "take_away") != 1) throw ApiError.notFound(Util.str(r, "name") + " has no takeaway");
        long deliveryTime = (long) Util.num(body, "delivery_time");
        if (deliveryTime <= 0) throw ApiError.badRequest("delivery_time is required");
        if (!Data.isOpen(r, deliveryTime)) throw ApiError.notFound(Util.str(r, "name") + " is closed at that time");

        Priced p = price(r, Util.list(body, "foods"));
        if (p.subtotal < Util.num(Data.settings(r), "min_online_order_amt")) throw ApiError.notFound("The order amount is below the restaurant's minimum");
        String code = Util.str(body, "pro_code").trim();
        double discount = code.isEmpty() ? 0 : discount(voucher(u, r, code, p.subtotal), p.subtotal);
        JsonArray taxes = new JsonArray();
        double taxTotal = 0;
        for (JsonObject t : data.taxesOf(Util.integer(r, "id"))) {
            double amount = Util.integer(t, "tax_type") == PERCENT
                    ? (discount > 0 ? p.subtotal - discount : p.subtotal) * Util.num(t, "tax_value") / 100
                    : Util.num(t, "tax_value");
            if (amount > 0) {
                JsonObject tax = new JsonObject();
                tax.add("tax_id", t.get("id"));
                tax.add("name", t.get("tax_name"));
                tax.addProperty("amount", Util.round2(amount));
                taxes.add(tax);
                taxTotal += amount;
            }
        }

        JsonObject address = null;
        double fee = 0;
        long paidPoints = 0;
        Double rate = accounts.rate(Data.currency(r));
        if (orderType == 1) {
            address = deliveryAddress(u, body);
            // Distance Matrix gives whole metres, and the app sends that distance in km for the fee.
            double km = Math.round(Util.km(Util.num(r, "lat"), Util.num(r, "lng"), Util.num(address, "lat"), Util.num(address, "lng")) * 1000) / 1000.0;
            Double ruleFee = Data.shippingFee(r, p.subtotal, km);
            if (ruleFee == null) throw ApiError.notFound("This address is out of the delivery range");
            fee = ruleFee;
            if (Math.abs(fee - Util.num(body, "shipping_amount")) > 0.5) throw ApiError.notFound("The shipping fee has changed, please check your cart");
            if (Util.integer(body, "paid_by_point") == 1 && fee > 0) {
                if (rate == null || rate <= 0) throw ApiError.notFound("Points cannot be used in " + Data.currency(r));
                paidPoints = (long) Math.ceil(fee / rate);
                if (u.points < paidPoints) throw ApiError.notFound("You do not have enough points");
            }
        }
        u.points -= paidPoints;
        if (address != null && Util.integer(address, "shipping_id") == 0) address = addToBook(u, address);

        int id = orders.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("number", String.valueOf(100000 + id));
        o.add("restaurant_id", r.get("id"));
        o.add("restaurant_name", r.get("name"));
        o.add("restaurant_address", r.get("address"));
        o.addProperty("status", 1);
        o.addProperty("order_type", orderType);
        o.addProperty("payment_type", Util.integer(body, "payment_type"));
        o.addProperty("delivery_time", deliveryTime);
        o.addProperty("currency_type", Data.currency(r));
        o.add("lang_tag", Data.settings(r).get("lang_tag"));
        o.addProperty("amount", Util.round2(p.subtotal));
        o.add("order_tax", taxes);
        o.addProperty("order_tax_amount", Util.round2(taxTotal));
        o.addProperty("pro_code", code);
        o.addProperty("pro_amount", Util.round2(discount));
        o.addProperty("shipping_amount", fee);
        o.addProperty("paid_points", paidPoints);
        o.addProperty("exchange_rate", rate == null ? 0 : rate);
        o.addProperty("total_amount", Util.round2(Math.max(0, p.subtotal - discount) + taxTotal + fee));
        o.addProperty("notes", Util.str(body, "notes"));
        o.add("order_items", Util.array(p.items));
        o.add("shipping_address", address == null ? null : address.deepCopy());
        o.add("shipper_info", null);
        o.addProperty("created_date", Instant.now().getEpochSecond());
        orders.put(id, new Order(u.id, o));

        JsonObject answer = Util.ok("Your order has been placed");
        answer.add("data", o);
        return answer;
    }

    /** The address-book entry named by shipping_id, or the shipping_address sent (name and phone default to the user's). */
    private JsonObject deliveryAddress(Accounts.User u, JsonObject body) {
        int shippingId = Util.integer(body, "shipping_id");
        if (shippingId > 0) {
            for (JsonObject a : u.shippings) {
                if (Util.integer(a, "shipping_id") == shippingId) return a;
            }
            throw ApiError.notFound("This address is not in your address book");
        }
        JsonObject sent = Util.obj(body, "shipping_address");
        if (!Util.has(sent, "lat") || !Util.has(sent, "lng") || Util.str(sent, "address1").trim().isEmpty()) {
            throw ApiError.badRequest("shipping_address with address1, lat and lng is required");
        }
        JsonObject a = new JsonObject();
        a.addProperty("shipping_id", 0);
        a.addProperty("full_name", Util.str(sent, "full_name").trim().isEmpty() ? (u.firstName + " " + u.lastName).trim() : Util.str(sent, "full_name").trim());
        a.addProperty("phone_number", Util.digits(Util.str(sent, "phone_number")).isEmpty() ? u.phone : Util.digits(Util.str(sent, "phone_number")));
        for (String key : new String[]{"address1", "city", "country", "zip"}) a.addProperty(key, Util.str(sent, key));
        a.addProperty("lat", Util.num(sent, "lat"));
        a.addProperty("lng", Util.num(sent, "lng"));
        a.addProperty("address_accuracy", Util.integer(sent, "address_accuracy"));
        return a;
    }

    /** Saves a new delivery address, unless the book already has one at the same point. */
    private static JsonObject addToBook(Accounts.User u, JsonObject address) {
        int max = 0;
        for (JsonObject a : u.shippings) {
            if (Util.num(a, "lat") == Util.num(address, "lat") && Util.num(a, "lng") == Util.num(address, "lng")
                    && Util.str(a, "address1").equals(Util.str(address, "address1"))) return a;
            max = Math.max(max, Util.integer(a, "shipping_id"));
        }
        address.addProperty("shipping_id", max + 1);
        u.shippings.add(address);
        return address;
    }

    /** MyOrderData: the user's orders, newest first, under "orders". */
    JsonObject myOrders(String token) {
        Accounts.User u = accounts.user(token);
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id) list.add(0, o.json);
        }
        JsonObject o = Util.ok("OK");
        o.add("orders", Util.array(list));
        return o;
    }

    /** OrderData: one of the user's orders; another user's order is not found. */
    JsonObject order(int orderId, String token) {
        Accounts.User u = accounts.user(token);
        Order order = orders.get(orderId);
        if (order == null || order.userId != u.id) throw ApiError.notFound("Order not found");
        JsonObject o = Util.ok("OK");
        o.add("data", order.json);
        return o;
    }

    /** ResultData: the user's address book under "data". */
    JsonObject shippings(String token) {
        JsonObject o = Util.ok("OK");
        o.add("data", Util.array(accounts.user(token).shippings));
        return o;
    }
}
