// Stand-in backend, controllers Webservicecart, Webservicecheckout and Webservicestatecity: the
// cart with coupons and totals, billing details, orders and their payment, states and cities.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static backend.Json.a;
import static backend.Json.arr;
import static backend.Json.fail;
import static backend.Json.list;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Json.rows;
import static backend.Json.s;

class CartApi extends Api {

    CartApi(Backend b) {
        super(b);
        b.route("webservicecart", this::add);
        b.route("webservicecart/listcart", this::listCart);
        b.route("webservicecart/autocouponcart", this::autoCoupon);
        b.route("webservicecart/appycoupon", this::applyCoupon);
        b.route("webservicecart/removecoupon", this::removeCoupon);
        b.route("webservicecart/cartitemremove", this::removeItem);
        b.route("webservicecheckout", this::billing);
        b.route("webservicecheckout/placeorder", this::placeOrder);
        b.route("webservicecheckout/success", this::paid);
        b.route("webservicecheckout/fail", this::failed);
        b.route("webservicestatecity/state", r -> o("state", withFirst(o("Name", "Select State", "stateId", ""), rows(table("states")))));
        b.route("webservicestatecity/city", r -> o("city", withFirst(o("city", "Select City", "cityId", ""), where("cities", "stateId", r.p("stateId")))));
    }

    private static JsonArray withFirst(JsonObject first, List<JsonObject> rest) {
        JsonArray a = a(first);
        rest.forEach(a::add);
        return a;
    }

    private List<JsonObject> items(String uhid) {
        return where("cart", "UHID", uhid);
    }

    private static int price(JsonObject course) {
        return Integer.parseInt(s(course, "price"));
    }

    /** Why the coupon cannot apply to these courses, or null when it can. */
    private String couponError(JsonObject coupon, List<String> courseIds) {
        JsonArray only = arr(coupon, "courses");
        return coupon == null ? "Invalid coupon code"
                : s(coupon, "expires").compareTo(LocalDate.now().toString()) < 0 ? "This coupon has expired"
                : courseIds.isEmpty() ? "Your cart is empty"
                : only.size() > 0 && courseIds.stream().noneMatch(id -> only.contains(Json.el(id))) ? "This coupon is not valid for these courses"
                : null;
    }

    private List<String> courseIds(String uhid) {
        return items(uhid).stream().map(i -> s(i, "course_id")).collect(Collectors.toList());
    }

    /** Subtotal, discount and total of the cart; drops a coupon that no longer applies. */
    private int[] totals(JsonObject user) {
        String uhid = s(user, "UHID");
        JsonObject coupon = one("coupons", "id", s(user, "coupon"));
        if (coupon != null && couponError(coupon, courseIds(uhid)) != null) {
            user.addProperty("coupon", "");
            coupon = null;
        }
        int subtotal = 0;
        int eligible = 0;
        for (JsonObject i : items(uhid)) {
            int p = price(course(s(i, "course_id")));
            subtotal += p;
            eligible += coupon != null && (arr(coupon, "courses").size() == 0 || arr(coupon, "courses").contains(Json.el(s(i, "course_id")))) ? p : 0;
        }
        int value = coupon == null ? 0 : Integer.parseInt(s(coupon, "value"));
        int discount = coupon == null ? 0 : s(coupon, "kind").equals("percent") ? eligible * value / 100 : Math.min(value, eligible);
        return new int[]{subtotal, discount, subtotal - discount};
    }

    /** Puts the course in the cart, or updates its batch when it is there already. */
    private String addToCart(JsonObject user, JsonObject course, String batchId) {
        String uhid = s(user, "UHID");
        String id = s(course, "course_id");
        if (enrolment(uhid, id) != null) {
            return "You have already purchased this course";
        }
        if (!batchId.isEmpty() && one("batches", "batch_id", batchId, "course_id", id) == null) {
            return "Batch not found";
        }
        JsonObject item = one("cart", "UHID", uhid, "course_id", id);
        if (item == null) {
            insert("cart", o("cartId", next("cart", "cartId"), "UHID", uhid, "course_id", id, "batch_id", batchId));
        } else if (!batchId.isEmpty()) {
            item.addProperty("batch_id", batchId);
        }
        return null;
    }

    private Object add(Req r) {
        JsonObject u = user(r.p("UHID"));
        JsonObject c = course(r.p("courseId"));
        String error = u == null ? "Please login to add courses to your cart" : c == null ? "Course not found" : addToCart(u, c, r.p("batchId"));
        return o("cart", a(error != null ? fail(error) : ok("msg", s(c, "title") + " is in your cart", "orderId", "")));
    }

    private Object listCart(Req r) {
        JsonObject u = user(r.p("UHID"));
        if (u == null) {
            return o("cartlist", a(fail("Please login")));
        }
        int[] t = totals(u);
        String code = s(one("coupons", "id", s(u, "coupon")), "code");
        List<JsonObject> rows = items(s(u, "UHID")).stream().map(i -> {
            JsonObject c = course(s(i, "course_id"));
            JsonObject card = card(c, s(u, "UHID"));
            JsonObject batch = one("batches", "batch_id", s(i, "batch_id"));
            return o("cartId", s(i, "cartId"), "product", s(c, "title"), "image", s(c, "image"), "price", s(c, "price"),
                    "avgratingUsers", s(card, "avgratingUsers"), "countMembers", s(card, "countMembers"), "course_tag", s(c, "course_tag"),
                    "course_type", s(c, "course_type"), "course_app", s(c, "course_app"), "batchdate", batch == null ? "" : shown(s(batch, "date")),
                    "batchtime", s(batch, "batch_time"), "subtotal", t[0], "total", t[2], "couponcode", code, "finaldiscount", t[1]);
        }).collect(Collectors.toList());
        return o("cartlist", list(rows, "Your cart is empty"));
    }

    /** Adds the course and applies the coupon code to the cart in one step. */
    private Object autoCoupon(Req r) {
        JsonObject u = user(r.p("UHID"));
        JsonObject c = course(r.p("courseId"));
        JsonObject coupon = one("coupons", "code", r.p("couponId").toUpperCase(Locale.ROOT));
        String error = u == null ? "Please login" : c == null ? "Course not found" : couponError(coupon, List.of(s(c, "course_id")));
        if (error == null) {
            error = addToCart(u, c, "");
        }
        if (error != null) {
            return o("cart", a(fail(error)));
        }
        u.addProperty("coupon", s(coupon, "id"));
        return o("cart", a(ok("msg", "Coupon " + s(coupon, "code") + " applied", "course_type", s(c, "course_type"), "cart", s(c, "course_type"))));
    }

    private Object applyCoupon(Req r) {
        JsonObject u = user(r.p("UHID"));
        JsonObject coupon = one("coupons", "code", r.p("coupon").toUpperCase(Locale.ROOT));
        String error = u == null ? "Please login" : couponError(coupon, courseIds(s(u, "UHID")));
        if (error != null) {
            return o("coupon", a(fail(error)));
        }
        u.addProperty("coupon", s(coupon, "id"));
        return o("coupon", a(ok("id", s(coupon, "id"), "msg", "Coupon " + s(coupon, "code") + " applied")));
    }

    private Object removeCoupon(Req r) {
        JsonObject u = user(r.p("UHID"));
        if (u != null) {
            u.addProperty("coupon", "");
        }
        return o("removecoupon", a(u == null ? fail("Please login") : ok()));
    }

    private Object removeItem(Req r) {
        JsonObject item = one("cart", "cartId", r.p("cartId"));
        if (item != null) {
            delete("cart", item);
        }
        return o("cartremove", a(item == null ? fail("Item not found") : ok()));
    }

    /** The saved billing details, with state and city as names; defaults from the profile. */
    private Object billing(Req r) {
        JsonObject u = user(r.p("UHID"));
        if (u == null) {
            return o("billingdetail", a(fail("Please login")));
        }
        JsonObject bill = u.has("billing") ? u.getAsJsonObject("billing") : new JsonObject();
        String name = s(u, "name");
        int sp = name.indexOf(' ');
        return o("billingdetail", a(ok("fname", or(s(bill, "fname"), sp < 0 ? name : name.substring(0, sp)),
                "lname", or(s(bill, "lname"), sp < 0 ? "" : name.substring(sp + 1)), "phone", or(s(bill, "phone"), s(u, "mobile")),
                "email", or(s(bill, "email"), s(u, "email")), "address", s(bill, "address"), "pincode", s(bill, "pincode"),
                "state", s(one("states", "stateId", s(bill, "state")), "Name"), "city", s(one("cities", "cityId", s(bill, "city")), "city"))));
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    /** A pending order from the cart; the billing details are saved for next time. */
    private Object placeOrder(Req r) {
        JsonObject u = user(r.p("UHID"));
        String error = u == null ? "Please login" : items(s(u, "UHID")).isEmpty() ? "Your cart is empty"
                : r.p("email").isEmpty() || !r.p("phone").matches("\\d{10}") ? "Please enter a valid email and phone" : null;
        if (error != null) {
            return o("placeOrder", a(fail(error)));
        }
        JsonObject bill = new JsonObject();
        for (String k : new String[]{"fname", "lname", "email", "phone", "state", "city", "address", "pincode"}) {
            bill.addProperty(k, r.p(k));
        }
        u.add("billing", bill);
        int[] t = totals(u);
        String total = String.format(Locale.ROOT, "%.2f", (double) t[2]);
        JsonObject order = insert("orders", o("orderId", "ORD" + next("orders", "orderId"), "UHID", s(u, "UHID"),
                "items", items(s(u, "UHID")).stream().map(i -> o("course_id", s(i, "course_id"), "batch_id", s(i, "batch_id"),
                        "price", s(course(s(i, "course_id")), "price"))).collect(Collectors.toList()),
                "subtotal", t[0], "discount", t[1], "total", total, "coupon", s(u, "coupon"),
                "paymentMethod", r.p("paymentMethod"), "status", "pending", "billing", bill.deepCopy()));
        return o("placeOrder", a(ok("orderId", s(order, "orderId"), "total", total)));
    }

    /** Marks the order paid, enrols the user in its courses and empties those from the cart. */
    private Object paid(Req r) {
        JsonObject order = one("orders", "orderId", r.p("orderId"), "UHID", r.p("UHID"));
        if (order == null || s(order, "status").equals("failed")) {
            return o("data", a(fail("Order not found")));
        }
        if (s(order, "status").equals("pending")) {
            order.addProperty("status", "paid");
            for (JsonObject i : rows(arr(order, "items"))) {
                insert("enrollments", o("UHID", r.p("UHID"), "course_id", s(i, "course_id"), "orderId", s(order, "orderId"),
                        "batch_id", s(i, "batch_id"), "date", LocalDate.now().toString()));
                JsonObject item = one("cart", "UHID", r.p("UHID"), "course_id", s(i, "course_id"));
                if (item != null) {
                    delete("cart", item);
                }
            }
            JsonObject coupon = one("coupons", "id", s(order, "coupon"));
            if (coupon != null) {
                coupon.addProperty("used", Integer.parseInt(or(s(coupon, "used"), "0")) + 1);
                user(r.p("UHID")).addProperty("coupon", "");
            }
        }
        return o("data", a(ok("msg", "Payment received")));
    }

    private Object failed(Req r) {
        JsonObject order = one("orders", "orderId", r.p("orderId"), "UHID", r.p("UHID"));
        if (order == null || !s(order, "status").equals("pending")) {
            return o("placeOrder", a(fail("Order not found")));
        }
        order.addProperty("status", "failed");
        return o("placeOrder", a(ok("orderId", s(order, "orderId"), "total", s(order, "total"))));
    }
}
