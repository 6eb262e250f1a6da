// Stand-in backend, controller Webserviceassesmenttest: test rules, the HTML test page and its
// submission, per-section results, the answer sheet and the lesson workbook pages.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Json.a;
import static backend.Json.arr;
import static backend.Json.fail;
import static backend.Json.list;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Json.rows;
import static backend.Json.s;

class TestApi extends Api {

    TestApi(Backend b) {
        super(b);
        b.route("webserviceassesmenttest/instruction", this::instruction);
        b.route("webserviceassesmenttest/applytest", this::applyTest);
        b.route("webserviceassesmenttest/submittest", this::submit);
        b.route("webserviceassesmenttest/viewresult", this::result);
        b.route("webserviceassesmenttest/answersheet", this::answerSheet);
        b.route("webserviceassesmenttest/activities", this::workbook);
        b.route("webserviceassesmenttest/add_activities", this::workbook);
    }

    private JsonObject test(Req r) {
        return test(r.p("testType"), r.p("course_id"), r.p("lesson_id"));
    }

    private JsonObject attempt(Req r, JsonObject test) {
        return test == null ? null : one("attempts", "UHID", r.p("UHID"), "test", s(test, "id"));
    }

    private Object instruction(Req r) {
        JsonObject t = test(r);
        return o("data", a(t == null ? o("result", "fail", "msg", "is not available for this course yet", "courseTitle", "", "instruction", "")
                : ok("courseTitle", s(t, "courseTitle"), "instruction", s(t, "instruction"), "msg", "")));
    }

    /** The questions as a form; its script posts the answers to submittest, then calls the app's ok.performClick(). */
    private Object applyTest(Req r) {
        JsonObject t = test(r);
        if (t == null) {
            return page("Test", "<p>This test is not available.</p>");
        }
        StringBuilder h = new StringBuilder("<h3>" + s(t, "courseTitle") + "</h3><form id=\"test\" method=\"post\" action=\"{base}Webserviceassesmenttest/submittest\">");
        for (String k : new String[]{"testType", "orderId", "course_id", "lesson_id", "UHID"}) {
            h.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(r.p(k))).append("\">");
        }
        for (JsonObject sec : rows(arr(t, "sections"))) {
            h.append("<h4>").append(esc(s(sec, "title"))).append("</h4>");
            for (JsonObject q : rows(arr(sec, "questions"))) {
                h.append("<p>").append(esc(s(q, "q"))).append("</p>");
                for (int i = 0; i < arr(q, "options").size(); i++) {
                    h.append("<label><input type=\"radio\" name=\"q").append(s(q, "id")).append("\" value=\"").append(i).append("\"> ")
                            .append(esc(arr(q, "options").get(i).getAsString())).append("</label><br>");
                }
            }
        }
        h.append("<button type=\"submit\">Submit</button></form><script>document.getElementById('test').onsubmit = function (e) {"
                + " e.preventDefault(); var x = new XMLHttpRequest(); x.open('POST', this.action);"
                + " x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
                + " x.onload = function () { ok.performClick(); }; x.send(new URLSearchParams(new FormData(this)).toString()); };</script>");
        return page(s(t, "courseTitle"), h.toString());
    }

    /** Records the attempt: answer fields q<question id> = chosen option index. */
    private Object submit(Req r) {
        JsonObject t = test(r);
        if (t == null || user(r.p("UHID")) == null) {
            return fail("Test not found");
        }
        JsonObject old = attempt(r, t);
        if (old != null) {
            delete("attempts", old);
        }
        JsonObject answers = new JsonObject();
        r.params.forEach((k, v) -> {
            if (k.matches("q\\d+")) {
                answers.addProperty(k.substring(1), v);
            }
        });
        insert("attempts", o("UHID", r.p("UHID"), "test", s(t, "id"), "orderId", r.p("orderId"), "answers", answers));
        return ok("msg", "Your answers have been submitted");
    }

    private Object result(Req r) {
        JsonObject t = test(r);
        JsonObject at = attempt(r, t);
        if (at == null) {
            return o("results", a(fail("No result found")));
        }
        List<JsonObject> out = new ArrayList<>();
        int total = 0;
        int correct = 0;
        for (JsonObject sec : rows(arr(t, "sections"))) {
            List<JsonObject> qs = rows(arr(sec, "questions"));
            long right = qs.stream().filter(q -> s(q, "answer").equals(s(at.getAsJsonObject("answers"), s(q, "id")))).count();
            out.add(o("title", s(sec, "title"), "totalQuestion", qs.size(), "correctAns", right, "resultstatus", ""));
            total += qs.size();
            correct += right;
        }
        out.add(o("title", "Total", "totalQuestion", total, "correctAns", correct,
                "resultstatus", correct * 100 >= Integer.parseInt(s(t, "pass")) * total ? "Qualified" : "Not Qualified"));
        return o("results", list(out, "No result found"));
    }

    /** The user's answers next to the right ones, for the lesson's test (or the course test). */
    private Object answerSheet(Req r) {
        JsonObject t = r.p("lesson_id").isEmpty() ? test("1", r.p("course_id"), "") : test("2", r.p("course_id"), r.p("lesson_id"));
        JsonObject at = attempt(r, t);
        if (at == null) {
            return page("Answer sheet", "<p>No answers submitted yet.</p>");
        }
        StringBuilder h = new StringBuilder("<h3>Answer sheet</h3>");
        for (JsonObject sec : rows(arr(t, "sections"))) {
            h.append("<h4>").append(esc(s(sec, "title"))).append("</h4>");
            for (JsonObject q : rows(arr(sec, "questions"))) {
                String given = s(at.getAsJsonObject("answers"), s(q, "id"));
                h.append("<p>").append(esc(s(q, "q"))).append("<br>Your answer: ")
                        .append(given.isEmpty() ? "-" : esc(arr(q, "options").get(Integer.parseInt(given)).getAsString()))
                        .append("<br>Correct answer: ").append(esc(arr(q, "options").get(Integer.parseInt(s(q, "answer"))).getAsString())).append("</p>");
            }
        }
        return page("Answer sheet", h.toString());
    }

    /** The lesson's workbook activities (the first lesson's when lesson_id is empty). */
    private Object workbook(Req r) {
        List<JsonObject> lessons = where("lessons", "course_id", r.p("course_id"));
        JsonObject l = r.p("lesson_id").isEmpty() ? (lessons.isEmpty() ? null : lessons.get(0)) : one("lessons", "lesson_id", r.p("lesson_id"));
        if (l == null) {
            return page("Workbook", "<p>No activities for this lesson.</p>");
        }
        StringBuilder h = new StringBuilder("<h3>" + esc(s(l, "title")) + "</h3><ol>");
        rows(arr(l, "activities")).forEach(act -> h.append("<li>").append(esc(s(act, "q"))).append("<br><textarea rows=\"3\"></textarea></li>"));
        return page("Workbook", h.append("</ol>").toString());
    }
}
