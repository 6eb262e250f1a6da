// Stand-in backend, controllers Webservicehome, Webservicesearch and Webservicebusiness: the home
// page, banners, version check, contact details, sub-categories, course lists, free videos, search.
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static backend.Json.a;
import static backend.Json.arr;
import static backend.Json.fail;
import static backend.Json.list;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Json.pick;
import static backend.Json.rows;
import static backend.Json.s;

class HomeApi extends Api {

    HomeApi(Backend b) {
        super(b);
        b.route("webservicehome", this::home);
        b.route("webservicehome/marketadvertising", r -> ok("marketAdvertising", table("ads")));
        b.route("webservicehome/updateversion", r -> o("data", a(ok("version", s(settings(), "version")))));
        b.route("webservicehome/contactdetail", r -> o("data", a(pick(settings(), "contactAddress", "contactNumber", "contactEmail"))));
        b.route("webservicehome/getsubcatbycat", this::subCategories);
        b.route("webservicehome/getcoursesbysubcat", r -> o("courses", list(cards(inCategory(r.p("catId")), ""), "No courses found")));
        b.route("webservicehome/freemorevideo", r -> o("freevideos", list(rows(table("freevideos").deepCopy()), "No videos found")));
        b.route("webservicesearch", this::search);
        b.route("webservicebusiness", r -> o("data", list(rows(table("business").deepCopy()), "No packages found")));
    }

    private List<JsonObject> cards(List<JsonObject> courses, String uhid) {
        return courses.stream().map(c -> card(c, uhid)).collect(Collectors.toList());
    }

    /** The courses of a sub-category, or of every sub-category of a category. */
    private List<JsonObject> inCategory(String catId) {
        return rows(table("courses")).stream().filter(c -> s(c, "category_id").equals(catId)
                || one("subcategories", "catId", s(c, "category_id"), "parent", catId) != null).collect(Collectors.toList());
    }

    private Object home(Req r) {
        String uhid = r.p("UHID");
        JsonObject u = user(uhid);
        if (u != null && !r.p("deviceId").isEmpty()) {
            u.addProperty("deviceId", r.p("deviceId"));
        }
        JsonObject st = settings();
        int cart = where("cart", "UHID", uhid).size();
        long unread = notifications(uhid).stream().filter(n -> !arr(n, "read").contains(Json.el(uhid))).count();
        JsonObject out = o("userphone", u == null || !s(u, "mobile").isEmpty() ? "true" : "false",
                "logout", u == null || s(u, "logout").isEmpty() ? "false" : s(u, "logout"),
                "freevideos", list(rows(table("freevideos").deepCopy()), "No free videos"),
                "latestnews", list(news(null), "No news"),
                "coursetype", ok("data", rows(table("categories")).stream()
                        .map(this::courseType).collect(Collectors.toList())),
                "carttotal", a(cart > 0 ? ok("itemcount", cart) : fail("Cart is empty")),
                "notificationtotal", a(unread > 0 ? ok("notificationcount", unread) : fail("No new notifications")),
                "quotes", o("status", String.valueOf(table("quotes").size() > 0), "list", table("quotes")),
                "testimonials", table("testimonials"));
        for (String k : new String[]{"popad", "freeclasses", "showvideo", "showfreevideo", "dvideolink", "videoimg", "freevideoimg"}) {
            out.add(k, st.get(k));
        }
        return out;
    }

    /** A course-type card with its count: the courses of its sub-categories, or else the one course it names. */
    private JsonObject courseType(JsonObject c) {
        JsonObject o = pick(c, "id", "name", "course_id", "image", "subcategory", "type");
        List<JsonObject> subs = where("subcategories", "parent", s(c, "id"));
        long n = subs.isEmpty() ? where("courses", "course_id", s(c, "course_id")).size()
                : subs.stream().mapToLong(sc -> where("courses", "category_id", s(sc, "catId")).size()).sum();
        o.addProperty("coursecount", String.valueOf(n));
        return o;
    }

    private Object subCategories(Req r) {
        List<JsonObject> subs = where("subcategories", "parent", r.p("catId")).stream().map(sc -> {
            JsonObject o = pick(sc, "categoryName", "catId", "featuredImage");
            o.addProperty("coursecount", String.valueOf(where("courses", "category_id", s(sc, "catId")).size()));
            return o;
        }).collect(Collectors.toList());
        return o("subCategories", list(subs, "No sub-categories found"));
    }

    /** Courses whose title or description holds every word of the keyword. */
    private Object search(Req r) {
        String[] words = r.p("keyword").toLowerCase(Locale.ROOT).split("\\s+");
        List<JsonObject> found = rows(table("courses")).stream().filter(c -> {
            String text = (s(c, "title") + " " + s(c, "engdesc")).toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (!text.contains(w)) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
        return o("searchresult", list(cards(found, r.p("UHID")), "No course found"));
    }
}
