// Stand-in backend, controllers Webservicestudentdashboard and Webnotification: my courses,
// purchased curricula and live batches, material pages, video positions, reviews, notifications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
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

class DashboardApi extends Api {

    DashboardApi(Backend b) {
        super(b);
        b.route("webservicestudentdashboard", this::dashboard);
        b.route("webservicestudentdashboard/subsectionimages", this::images);
        b.route("webservicestudentdashboard/coursedetails", this::curriculum);
        b.route("webservicestudentdashboard/livecoursedetails", this::liveBatch);
        b.route("webservicestudentdashboard/getvideotime", this::videoTime);
        b.route("webservicestudentdashboard/savevideotime", this::saveVideoTime);
        b.route("webservicestudentdashboard/addreview", this::addReview);
        b.route("webservicestudentdashboard/getnotificationlist", this::notificationList);
        b.route("webnotification/inappnotifications", r -> o("notifications", notifications(r.p("uhid")).stream().map(n -> {
            JsonObject row = pick(n, "title", "body", "img", "tag", "url", "course", "coupon", "course_type");
            row.addProperty("fdate", shown(s(n, "date")));
            return row;
        }).collect(Collectors.toList())));
    }

    /** Percentage of the course's materials with a saved video position under this order. */
    private int complete(String courseId, String orderId) {
        List<String> ids = where("lessons", "course_id", courseId).stream().flatMap(l -> rows(arr(l, "sections")).stream())
                .flatMap(sec -> rows(arr(sec, "materials")).stream()).map(m -> s(m, "id")).collect(Collectors.toList());
        long done = where("progress", "order_id", orderId).stream().map(p -> s(p, "video_id")).distinct().filter(ids::contains).count();
        return ids.isEmpty() ? 0 : (int) (done * 100 / ids.size());
    }

    private Object dashboard(Req r) {
        String uhid = r.p("UHID");
        List<JsonObject> mine = user(uhid) == null ? List.of() : where("enrollments", "UHID", uhid);
        List<String> owned = mine.stream().map(e -> s(e, "course_id")).collect(Collectors.toList());
        return o("Data", list(mine.stream().map(e -> {
            JsonObject c = course(s(e, "course_id"));
            long left = daysLeft(e);
            return o("title", s(c, "title"), "courseId", s(c, "course_id"), "image", s(c, "image"),
                    "duration", left >= 0 ? left + " days left" : "Expired", "complete", complete(s(c, "course_id"), s(e, "orderId")),
                    "orderId", s(e, "orderId"), "batchId", s(e, "batch_id"), "addtocartStatus", left >= 0 ? "no" : "yes",
                    "ctype", s(c, "course_type"), "apptype", s(c, "course_app"));
        }).collect(Collectors.toList()), "You have not enrolled in any course yet"),
                "certificatedata", list(mine.stream().filter(e -> !s(e, "certificate").isEmpty())
                        .map(e -> o("title", s(course(s(e, "course_id")), "title"), "courseId", s(e, "course_id"), "url", s(e, "certificate")))
                        .collect(Collectors.toList()), "No certificates yet"),
                "recomCourses", list(rows(table("courses")).stream().filter(c -> !owned.contains(s(c, "course_id")) && !s(c, "price").equals("0"))
                        .map(c -> card(c, uhid)).collect(Collectors.toList()), "No recommendations"),
                "testCourses", list(mine.stream().filter(e -> where("tests", "course_id", s(e, "course_id")).stream()
                                .anyMatch(t -> one("attempts", "UHID", uhid, "test", s(t, "id")) != null))
                        .map(e -> {
                            JsonObject c = course(s(e, "course_id"));
                            return o("title", s(c, "title"), "courseId", s(c, "course_id"), "image", s(c, "image"), "orderId", s(e, "orderId"));
                        }).collect(Collectors.toList()), "No tests taken yet"));
    }

    private Object images(Req r) {
        JsonObject found = rows(table("lessons")).stream().flatMap(l -> rows(arr(l, "sections")).stream())
                .flatMap(sec -> rows(arr(sec, "materials")).stream().map(m -> o("m", m, "section", s(sec, "section_id"))))
                .filter(x -> s(x.getAsJsonObject("m"), "id").equals(r.p("subSectionId"))).findFirst().orElse(null);
        if (found == null) {
            return o("subSectionImages", a(fail("No pages found")));
        }
        return o("subSectionImages", list(rows(arr(found.getAsJsonObject("m"), "images")).stream().map(i -> {
            JsonObject row = pick(i, "title", "sequence", "image");
            row.addProperty("sectionId", s(found, "section"));
            return row;
        }).collect(Collectors.toList()), "No pages found"));
    }

    private Object curriculum(Req r) {
        String courseId = r.p("courseId");
        boolean enrolled = enrolment(r.p("UHID"), courseId) != null;
        return o("courseOtherDetail", a(o("userPreTestStatus", enrolled && test("1", courseId, "") != null ? "Show" : "Hide",
                        "userPostTestStatus", enrolled && test("3", courseId, "") != null ? "Show" : "Hide")),
                "courseMaterial", list(lessons(courseId, r.p("UHID")), "No lessons"));
    }

    /** The batch's classes split into past, today and upcoming, with the user's attendance. */
    private Object liveBatch(Req r) {
        String uhid = r.p("UHID");
        JsonObject e = enrolment(uhid, r.p("courseId"));
        JsonObject batch = one("batches", "batch_id", r.p("batchId").isEmpty() ? s(e, "batch_id") : r.p("batchId"));
        if (batch == null) {
            return fail("Batch not found");
        }
        String today = LocalDate.now().toString();
        JsonArray past = new JsonArray();
        JsonArray now = new JsonArray();
        JsonArray later = new JsonArray();
        for (JsonObject c : rows(arr(batch, "classes"))) {
            JsonObject row = pick(c, "id", "batch_time", "batch_video", "batch_pdf", "batch_duration", "batch_status", "meeting_id", "passcode");
            row.addProperty("batch_date", shown(s(c, "date")));
            row.addProperty("user_status", arr(c, "attended").contains(Json.el(uhid)) ? "Y" : "N");
            int cmp = s(c, "date").compareTo(today);
            (cmp < 0 ? past : cmp == 0 ? now : later).add(row);
        }
        JsonObject detail = pick(batch, "batch_id", "btitle", "bteacher", "batch_time", "meeting_id", "password", "key");
        detail.addProperty("batch_date", shown(s(batch, "date")));
        return o("coursedetail", o("lessons", arr(batch, "classes").size(), "hours", s(batch, "hours"), "duration", s(batch, "duration")),
                "batchdetail", detail, "class", o("past", past, "today", now, "upcoming", later));
    }

    private JsonObject progress(Req r) {
        return one("progress", "order_id", r.p("order_id"), "section_id", r.p("section_id"), "video_id", r.p("video_id"));
    }

    private Object videoTime(Req r) {
        JsonObject p = progress(r);
        return o("videoData", a(p == null ? o("result", "fail", "pause_time", "0") : ok("pause_time", s(p, "pause_time"))));
    }

    /** For the video player: keeps the position reached in a material (order_id, section_id, video_id, pause_time). */
    private Object saveVideoTime(Req r) {
        JsonObject p = progress(r);
        if (p == null) {
            p = insert("progress", o("order_id", r.p("order_id"), "section_id", r.p("section_id"), "video_id", r.p("video_id")));
        }
        p.addProperty("pause_time", r.p("pause_time").isEmpty() ? "0" : r.p("pause_time"));
        return o("videoData", a(ok("pause_time", s(p, "pause_time"))));
    }

    private Object addReview(Req r) {
        if (user(r.p("UHID")) == null || course(r.p("courseId")) == null || !r.p("rating").matches("[1-5]")) {
            return o("courseAns", a(fail("Please choose a rating")));
        }
        JsonObject review = one("reviews", "UHID", r.p("UHID"), "course_id", r.p("courseId"));
        if (review == null) {
            review = insert("reviews", o("UHID", r.p("UHID"), "course_id", r.p("courseId")));
        }
        review.addProperty("rating", r.p("rating"));
        review.addProperty("review", r.p("review"));
        return o("courseAns", a(ok()));
    }

    /** The user's notifications, which are then counted as read. */
    private Object notificationList(Req r) {
        String uhid = r.p("UHID");
        List<JsonObject> mine = user(uhid) == null ? List.of() : notifications(uhid);
        mine.forEach(n -> {
            if (!n.has("read")) {
                n.add("read", new JsonArray());
            }
            if (!n.getAsJsonArray("read").contains(Json.el(uhid))) {
                n.getAsJsonArray("read").add(uhid);
            }
        });
        return o("data", list(mine.stream().map(n -> o("title", s(n, "title"), "text", s(n, "text"),
                "created_at", s(n, "date") + " " + s(n, "time"))).collect(Collectors.toList()), "No notifications"));
    }
}
