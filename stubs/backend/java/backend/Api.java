// Stand-in backend: base of the endpoint groups, with lookups over the in-memory tables and the
// values several replies share (course cards, ratings, enrolments, dates).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static backend.Json.arr;
import static backend.Json.list;
import static backend.Json.o;
import static backend.Json.pick;
import static backend.Json.rows;
import static backend.Json.s;

abstract class Api {
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    final Backend b;

    Api(Backend b) {
        this.b = b;
    }

    JsonArray table(String name) {
        if (!b.db.has(name)) {
            b.db.add(name, new JsonArray());
        }
        return b.db.getAsJsonArray(name);
    }

    /** Rows whose fields equal the given key, value pairs. */
    List<JsonObject> where(String table, String... kv) {
        return rows(table(table)).stream().filter(r -> {
            for (int i = 0; i < kv.length; i += 2) {
                if (!s(r, kv[i]).equals(kv[i + 1])) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
    }

    JsonObject one(String table, String... kv) {
        List<JsonObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    void delete(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** One more than the largest number found in that field. */
    long next(String table, String key) {
        return rows(table(table)).stream().map(r -> s(r, key).replaceAll("\\D", ""))
                .filter(v -> !v.isEmpty()).mapToLong(Long::parseLong).max().orElse(1000) + 1;
    }

    JsonObject settings() {
        return b.db.getAsJsonObject("settings");
    }

    JsonObject user(String uhid) {
        return uhid.isEmpty() ? null : one("users", "UHID", uhid);
    }

    JsonObject course(String id) {
        return one("courses", "course_id", id);
    }

    /** The user's enrolment in the course while it lasts, or null. */
    JsonObject enrolment(String uhid, String courseId) {
        return where("enrollments", "UHID", uhid, "course_id", courseId).stream()
                .filter(e -> daysLeft(e) >= 0).findFirst().orElse(null);
    }

    long daysLeft(JsonObject enrolment) {
        long validity = Long.parseLong(s(course(s(enrolment, "course_id")), "validity"));
        return validity - ChronoUnit.DAYS.between(LocalDate.parse(s(enrolment, "date")), LocalDate.now());
    }

    String orderOf(String uhid, String courseId) {
        return s(enrolment(uhid, courseId), "orderId");
    }

    /** The course fields the list screens read, with ratings and counts computed. */
    JsonObject card(JsonObject c, String uhid) {
        List<JsonObject> reviews = where("reviews", "course_id", s(c, "course_id"));
        return o("course_id", s(c, "course_id"), "category_id", s(c, "category_id"), "title", s(c, "title"),
                "image", s(c, "image"), "price", s(c, "price"), "avgrating", avgRating(reviews),
                "avgratingUsers", reviews.size(), "countMembers", where("enrollments", "course_id", s(c, "course_id")).size(),
                "countComments", reviews.stream().filter(r -> !s(r, "review").isEmpty()).count(),
                "coursetype", s(c, "course_type"),
                "bookmarkstatus", one("bookmarks", "UHID", uhid, "course_id", s(c, "course_id")) == null ? "0" : "1");
    }

    /** The test of this type for the course (and, for lesson tests, the lesson), or null. */
    JsonObject test(String type, String courseId, String lessonId) {
        return where("tests", "testType", type, "course_id", courseId).stream()
                .filter(t -> !type.equals("2") || s(t, "lesson_id").equals(lessonId)).findFirst().orElse(null);
    }

    /** The course's lessons, sections and materials, in the nesting and keys the lesson lists read. */
    List<JsonObject> lessons(String courseId, String uhid) {
        boolean enrolled = enrolment(uhid, courseId) != null;
        return where("lessons", "course_id", courseId).stream().map(l -> {
            JsonObject t = test("2", courseId, s(l, "lesson_id"));
            List<JsonObject> sections = rows(arr(l, "sections")).stream().map(sec -> o("section_id", s(sec, "section_id"),
                    "title", s(sec, "title"), "Subsection", list(rows(arr(sec, "materials")).stream()
                            .map(m -> pick(m, "id", "title", "URL", "type")).collect(Collectors.toList()), "No material")))
                    .collect(Collectors.toList());
            return o("lesson_id", s(l, "lesson_id"), "title", s(l, "title"), "long_description", s(l, "long_description"),
                    "lessonTestId", s(t, "id"), "lessonactivity", s(l, "lessonactivity"),
                    "answersheet", t != null && one("attempts", "UHID", uhid, "test", s(t, "id")) != null ? "1" : "0",
                    "userLessonTestStatus", t != null && enrolled ? "Show" : "Hide", "Section", list(sections, "No sections"));
        }).collect(Collectors.toList());
    }

    /** News newest first with the home page's keys; one item with its description when an id is given. */
    List<JsonObject> news(String id) {
        return rows(table("news")).stream().filter(n -> id == null || s(n, "newsId").equals(id))
                .sorted((x, y) -> s(y, "date").compareTo(s(x, "date"))).map(n -> {
                    JsonObject row = pick(n, "newsId", "title", "image", "time", "location");
                    row.addProperty("date", shown(s(n, "date")));
                    if (id != null) {
                        row.addProperty("description", s(n, "description"));
                    }
                    return row;
                }).collect(Collectors.toList());
    }

    /** Broadcast notifications and the user's own, newest first. */
    List<JsonObject> notifications(String uhid) {
        return rows(table("notifications")).stream().filter(n -> s(n, "UHID").isEmpty() || s(n, "UHID").equals(uhid))
                .sorted((x, y) -> s(y, "date").compareTo(s(x, "date"))).collect(Collectors.toList());
    }

    static String avgRating(List<JsonObject> reviews) {
        double avg = reviews.stream().mapToInt(r -> Integer.parseInt(s(r, "rating"))).average().orElse(0);
        return avg == 0 ? "0" : String.format(Locale.ROOT, "%.1f", avg);
    }

    static String shown(String isoDate) {
        return isoDate.isEmpty() ? "" : LocalDate.parse(isoDate).format(SHOWN);
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }
}
