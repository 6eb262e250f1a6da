// Stand-in backend, controllers webservicepage and webservicenews: HTML pages by id, contact
// requests, news list and details, and the quotes gallery.
package backend;

import com.google.gson.JsonObject;

import static backend.Json.a;
import static backend.Json.fail;
import static backend.Json.list;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Json.s;

class PageApi extends Api {

    PageApi(Backend b) {
        super(b);
        b.route("webservicepage/getpages", this::getPage);
        b.route("webservicepage/contactrequest", this::contact);
        b.route("webservicenews/newslist", r -> o("latestnews", list(news(null), "No news")));
        b.route("webservicenews/newsdetails", r -> o("newsdetails", list(news(r.p("newsId")), "News not found")));
        b.route("webservicenews/quotes", r -> o("data", o("btn", s(settings(), "quotesbtn"), "btntext", s(settings(), "quotesbtntext"),
                "btnlink", s(settings(), "quotesbtnlink"), "status", table("quotes").size() > 0, "list", table("quotes"))));
    }

    /** Pages by id: 1 about us, 2 payment policy, 3 terms and conditions, 4 disclaimer, 5 terms of use, 6 privacy policy. */
    private Object getPage(Req r) {
        JsonObject p = one("pages", "pageId", r.p("pageId"));
        return p == null ? page("Not found", "<p>Page not found.</p>") : page(s(p, "title"), "<h2>" + esc(s(p, "title")) + "</h2>" + s(p, "html"));
    }

    private Object contact(Req r) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"name", "email", "subject", "message"}) {
            if (r.p(k).isEmpty()) {
                return o("data", a(fail("Please fill in all the fields")));
            }
            c.addProperty(k, r.p(k));
        }
        insert("contacts", c);
        return o("data", a(ok("msg", "Thank you, we will get back to you soon")));
    }
}
