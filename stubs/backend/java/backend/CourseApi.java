// Stand-in backend, controller webservicecourse: course pages and curricula, club groups, live
// batches, bookmarks, suggestions, doubts, custom-batch requests, free live classes and reminders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Json.a;
import static backend.Json.arr;
import static backend.Json.fail;
import static backend.Json.list;
import static backend.Json.o;
import static backend.Json.pick;
import static backend.Json.rows;
import static backend.Json.s;

class CourseApi extends Api {

    CourseApi(Backend b) {
        super(b);
        b.route("webservicecourse/coursedetails", this::courseDetails);
        b.route("webservicecourse/coursematerial", r -> o("courseMaterial", list(lessons(r.p("courseId"), r.p("UHID")), "No lessons")));
        b.route("webservicecourse/courses", this::club);
        b.route("webservicecourse/minicapcourses", this::miniCap);
        b.route("webservicecourse/getcourselike", this::mightLike);
        b.route("webservicecourse/addbookmark", this::addBookmark);
        b.route("webservicecourse/getcoursebookmark", this::bookmarks);
        b.route("webservicecourse/getcoursecomments", r -> o("comments", list(comments(r.p("courseId")), "No reviews yet")));
        b.route("webservicecourse/addaskdoubts", this::doubts);
        b.route("webservicecourse/livecoursebatchtype", r -> o("DATA", o("batchtype", table("batchtypes"))));
        b.route("webservicecourse/livecoursebatch", this::batches);
        b.route("webservicecourse/regcustombatch", this::customBatch);
        b.route("webservicecourse/reglivecourse", this::reminder);
        b.route("webservicecourse/freeliveclasses", this::freeClasses);
    }

    private List<JsonObject> comments(String courseId) {
        return where("reviews", "course_id", courseId).stream().map(r -> {
            JsonObject u = user(s(r, "UHID"));
            return o("username", s(u, "name"), "userimage", "{base}uploads/users/" + s(u, "image"), "rating", s(r, "rating"), "review", s(r, "review"));
        }).collect(Collectors.toList());
    }

    private Object courseDetails(Req r) {
        JsonObject c = course(r.p("courseId"));
        if (c == null) {
            return o("coursedata", a(fail("Course not found")), "courseMaterial", a(fail("Course not found")));
        }
        String id = s(c, "course_id");
        List<JsonObject> reviews = where("reviews", "course_id", id);
        List<JsonObject> lessons = where("lessons", "course_id", id);
        JsonObject d = pick(c, "title", "image", "price", "category_id", "preview_video", "course_type", "course_sub", "course_hybrid",
                "identity", "course_tag", "duration", "engdesc", "hindidesc", "learnhenglish", "learnhindi", "includesenglish", "includeshindi");
        d.addProperty("result", "success");
        d.addProperty("orderId", orderOf(r.p("UHID"), id));
        d.addProperty("avgrating", avgRating(reviews));
        d.addProperty("avgratingUsers", String.valueOf(reviews.size()));
        d.addProperty("lessons", String.valueOf(lessons.size()));
        d.addProperty("tests", String.valueOf(where("tests", "course_id", id).size()));
        for (int n = 1; n <= 5; n++) {
            String star = String.valueOf(n);
            long count = reviews.stream().filter(x -> s(x, "rating").equals(star)).count();
            d.addProperty("rating " + n, String.valueOf(reviews.isEmpty() ? 0 : count * 100 / reviews.size()));
        }
        d.add("Comments", Json.el(comments(id)));
        return o("coursedata", a(d), "courseMaterial", a(lessons.isEmpty() ? fail("No lessons") : Json.ok()));
    }

    private Object club(Req r) {
        JsonObject cat = one("categories", "id", r.p("ctype"));
        String uhid = r.p("UHID");
        List<JsonObject> courses = where("courses", "group", r.p("ctype")).stream().map(c -> {
            JsonObject e = enrolment(uhid, s(c, "course_id"));
            return o("courseId", s(c, "course_id"), "bannerimg", s(c, "bannerimg"), "coursetype", s(c, "course_type"),
                    "orderId", s(e, "orderId"), "batchId", s(e, "batch_id"));
        }).collect(Collectors.toList());
        JsonObject km = cat != null && cat.has("knowmore") ? cat.getAsJsonObject("knowmore") : new JsonObject();
        return o("data", o("image", s(cat, "banner"), "courses", courses,
                "knowmore", o("status", arr(km, "english").size() > 0, "english", arr(km, "english"), "hindi", arr(km, "hindi"))));
    }

    /** The live course's batches that hold a class today, and those that start later. */
    private Object miniCap(Req r) {
        String courseId = s(settings(), "minicap");
        JsonObject e = enrolment(r.p("UHID"), courseId);
        String today = LocalDate.now().toString();
        JsonArray todays = new JsonArray();
        JsonArray upcoming = new JsonArray();
        for (JsonObject bt : where("batches", "course_id", courseId)) {
            String order = e != null && s(e, "batch_id").equals(s(bt, "batch_id")) ? s(e, "orderId") : "";
            JsonObject row = pick(bt, "batch_id", "btitle", "batch_time", "bteacher", "bimage", "bdesc", "bprice", "meeting_id", "password", "key");
            row.addProperty("orderid", order);
            JsonObject cls = rows(arr(bt, "classes")).stream().filter(c -> s(c, "date").equals(today)).findFirst().orElse(null);
            if (cls != null) {
                row.addProperty("batch_date", shown(today));
                row.addProperty("batch_time", s(cls, "batch_time"));
                row.addProperty("live", s(cls, "batch_status").equals("started"));
                todays.add(row);
            } else if (s(bt, "date").compareTo(today) > 0) {
                row.addProperty("batch_date", shown(s(bt, "date")));
                row.addProperty("live", false);
                upcoming.add(row);
            }
        }
        return o("data", o("course_id", courseId, "today", o("status", todays.size() > 0, "list", todays),
                "upcoming", o("status", upcoming.size() > 0, "list", upcoming)));
    }

    private Object mightLike(Req r) {
        List<JsonObject> like = where("courses", "category_id", r.p("categoryId")).stream()
                .filter(c -> !s(c, "course_id").equals(r.p("courseId"))).map(c -> card(c, r.p("userId"))).collect(Collectors.toList());
        return o("mightLike", like);
    }

    private Object addBookmark(Req r) {
        JsonObject mark = one("bookmarks", "UHID", r.p("userId"), "course_id", r.p("courseId"));
        if (user(r.p("userId")) == null || course(r.p("courseId")) == null) {
            return o("product", "not found");
        }
        if (r.p("bookmarkstatus").equals("1") && mark == null) {
            insert("bookmarks", o("UHID", r.p("userId"), "course_id", r.p("courseId")));
        } else if (r.p("bookmarkstatus").equals("0") && mark != null) {
            delete("bookmarks", mark);
        }
        return o("product", r.p("bookmarkstatus").equals("1") ? "added" : "removed");
    }

    private Object bookmarks(Req r) {
        List<JsonObject> marks = where("bookmarks", "UHID", r.p("userId")).stream().map(m -> {
            JsonObject card = card(course(s(m, "course_id")), r.p("userId"));
            card.addProperty("bookmark_status", "1");
            return card;
        }).collect(Collectors.toList());
        return o("bookmark", list(marks, "No bookmarks yet"));
    }

    /** Stores a non-empty doubt, then lists the user's doubts on the course. */
    private Object doubts(Req r) {
        if (user(r.p("userId")) == null || course(r.p("courseId")) == null) {
            return o("status", "false", "data", a());
        }
        if (!r.p("doubts").isEmpty()) {
            insert("doubts", o("UHID", r.p("userId"), "course_id", r.p("courseId"), "ask_doubts", r.p("doubts"), "answer", ""));
        }
        return o("status", "true", "data", where("doubts", "UHID", r.p("userId"), "course_id", r.p("courseId")).stream()
                .map(d -> pick(d, "ask_doubts", "answer")).collect(Collectors.toList()));
    }

    /** The course's batches of the type that start from today, grouped by start date. */
    private Object batches(Req r) {
        String today = LocalDate.now().toString();
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        where("batches", "course_id", r.p("courseId")).stream()
                .filter(bt -> (r.p("typeid").isEmpty() || s(bt, "typeid").equals(r.p("typeid"))) && s(bt, "date").compareTo(today) >= 0)
                .sorted((x, y) -> (s(x, "date") + s(x, "bsequence")).compareTo(s(y, "date") + s(y, "bsequence")))
                .forEach(bt -> byDate.computeIfAbsent(s(bt, "date"), k -> new JsonArray())
                        .add(o("id", s(bt, "batch_id"), "batch_time", s(bt, "batch_time"), "bsequence", s(bt, "bsequence"), "batch_code", s(bt, "batch_code"))));
        JsonArray out = new JsonArray();
        byDate.forEach((date, times) -> out.add(o("batch_date", shown(date), "timedata", times)));
        return o("DATA", out);
    }

    private Object customBatch(Req r) {
        JsonObject request = new JsonObject();
        for (String k : new String[]{"courseId", "typeid", "UHID", "sdate", "edate", "stime", "etime"}) {
            if (r.p(k).isEmpty()) {
                return o("status", "false", "success", "Please fill in all the fields");
            }
            request.addProperty(k, r.p(k));
        }
        insert("custombatches", request);
        return o("status", "true", "success", "Your request for a custom batch has been submitted");
    }

    private Object reminder(Req r) {
        if (user(r.p("uhid")) == null || r.p("meetid").isEmpty()) {
            return o("status", "false", "success", "Please login again");
        }
        if (one("reminders", "UHID", r.p("uhid"), "meetid", r.p("meetid")) == null) {
            insert("reminders", o("UHID", r.p("uhid"), "meetid", r.p("meetid"), "meetname", r.p("meetname"), "meetdate", r.p("meetdate")));
        }
        return o("status", "true", "success", "We will remind you before " + r.p("meetname") + " starts");
    }

    /** Free live classes of the course (all when courseId is empty) today and after, in the keys the live-class
     *  screen reads: productname, productid (teacher), productprice (when), producturl (meeting id),
     *  productCategory (passcode), topicdata, bookmarkstatus ("1" while live). */
    private Object freeClasses(Req r) {
        String day = LocalDate.now().toString();
        JsonArray today = new JsonArray();
        JsonArray upcoming = new JsonArray();
        rows(table("freeclasses")).stream().filter(c -> r.p("courseId").isEmpty() || s(c, "course_id").equals(r.p("courseId")))
                .sorted((x, y) -> (s(x, "date") + s(x, "id")).compareTo(s(y, "date") + s(y, "id"))).forEach(c -> {
                    int cmp = s(c, "date").compareTo(day);
                    JsonObject row = o("productname", s(c, "title"), "productid", s(c, "teacher"), "productimage", s(c, "image"),
                            "productprice", shown(s(c, "date")) + ", " + s(c, "time"), "productdate", s(c, "date"),
                            "producturl", s(c, "meeting_id"), "productCategory", s(c, "password"), "topicdata", s(c, "topic"),
                            "bookmarkstatus", cmp == 0 && s(c, "live").equals("true") ? "1" : "0");
                    if (cmp == 0) {
                        today.add(row);
                    } else if (cmp > 0) {
                        upcoming.add(row);
                    }
                });
        return o("status", "true", "today", today, "upcoming", upcoming);
    }
}
