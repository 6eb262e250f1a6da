// Stand-in backend, controller Webservicelogin: mobile OTP login and signup, social and password
// sign-in, logout, feedback and the profile update (multipart).
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

import static backend.Json.a;
import static backend.Json.fail;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Json.s;

class LoginApi extends Api {
    private final Random random = new Random();

    LoginApi(Backend b) {
        super(b);
        b.route("webservicelogin", this::passwordLogin);
        b.route("webservicelogin/checkuser", this::checkUser);
        b.route("webservicelogin/mobilelogin", this::mobileLogin);
        b.route("webservicelogin/updateotp", this::updateOtp);
        b.route("webservicelogin/matchotp", this::matchOtp);
        b.route("webservicelogin/updateuser", this::updateUser);
        b.route("webservicelogin/signin", this::signIn);
        b.route("webservicelogin/forgotpassword", this::forgotPassword);
        b.route("webservicelogin/logout", this::logout);
        b.route("webservicelogin/adduserplayer", this::addUserPlayer);
        b.route("webservicelogin/adduserfeedback", this::addFeedback);
        b.route("webservicelogin/updateprofile", this::updateProfile);
    }

    private String issueOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        b.otps.put(mobile, otp);
        return otp;
    }

    /** Checks and consumes the OTP issued for the mobile. */
    private boolean otpMatches(String mobile, String otp) {
        return !otp.isEmpty() && otp.equals(b.otps.get(mobile)) && b.otps.remove(mobile) != null;
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("\\d{10}");
    }

    /** The reply of matchOtp and updateUser: DATA[0] with the user, or the failure message. */
    private JsonObject loggedIn(JsonObject u, String error) {
        JsonObject row = u == null ? fail(error)
                : ok("UHID", s(u, "UHID"), "email", s(u, "email"), "name", s(u, "name"), "data", o("image", s(u, "image")), "message", "");
        return o("DATA", a(row));
    }

    private Object checkUser(Req r) {
        JsonObject u = one("users", "mobile", r.p("mobile"));
        return o("DATA", a(ok("name", s(u, "name"), "email", s(u, "email"))));
    }

    private Object mobileLogin(Req r) {
        String mobile = r.p("mobile");
        if (!validMobile(mobile)) {
            return o("DATA", a(o("result", "fail", "message", "Please enter a valid mobile number", "msg", "Please enter a valid mobile number",
                    "otp", "", "name", "", "email", "", "UHID", "")));
        }
        JsonObject u = one("users", "mobile", mobile);
        if (u == null) {
            u = insert("users", o("UHID", String.format("EUM%08d", next("users", "UHID")), "name", "", "email", "", "mobile", mobile,
                    "prefix", r.p("phone_prifix").replaceAll("\\D", ""), "image", "", "refer", r.p("refer")));
        }
        String otp = issueOtp(mobile);
        return o("DATA", a(ok("message", "OTP sent to " + mobile, "msg", "", "otp", otp, "name", s(u, "name"), "email", s(u, "email"), "UHID", s(u, "UHID"))));
    }

    private Object updateOtp(Req r) {
        String mobile = r.p("mobile");
        JsonObject owner = one("users", "mobile", mobile);
        String error = user(r.p("uhid")) == null ? "Please login again" : !validMobile(mobile) ? "Please enter a valid mobile number"
                : owner != null && !s(owner, "UHID").equals(r.p("uhid")) ? "This mobile number is already registered" : null;
        if (error != null) {
            return o("DATA", a(fail(error)));
        }
        issueOtp(mobile);
        return o("DATA", a(ok("message", "OTP sent to " + mobile)));
    }

    private Object matchOtp(Req r) {
        JsonObject u = one("users", "mobile", r.p("mobile"));
        if (u == null || !otpMatches(r.p("mobile"), r.p("otp"))) {
            return loggedIn(null, "Invalid OTP");
        }
        if (!r.p("deviceId").isEmpty()) {
            u.addProperty("deviceId", r.p("deviceId"));
        }
        if (s(u, "name").isEmpty()) {
            u.addProperty("name", r.p("name"));
        }
        return loggedIn(u, null);
    }

    /** Verifies the OTP of the mobile and attaches it to the user; never blanks a stored field. */
    private Object updateUser(Req r) {
        String mobile = r.p("mobile");
        JsonObject u = user(r.p("uhid"));
        JsonObject owner = one("users", "mobile", mobile);
        if (u == null) {
            u = owner;
        }
        if (u == null || owner != null && owner != u) {
            return loggedIn(null, u == null ? "User not found" : "This mobile number is already registered");
        }
        if (!otpMatches(mobile, r.p("otp"))) {
            return loggedIn(null, "Invalid OTP");
        }
        u.addProperty("mobile", mobile);
        set(u, "prefix", r.p("prefix").replaceAll("\\D", ""));
        set(u, "name", r.p("name"));
        set(u, "email", r.p("email"));
        set(u, "refer", r.p("refer"));
        u.addProperty("logout", "false");
        return loggedIn(u, null);
    }

    private static void set(JsonObject u, String key, String value) {
        if (!value.isEmpty()) {
            u.addProperty(key, value);
        }
    }

    private Object signIn(Req r) {
        String email = r.p("email");
        String signId = r.p("sign_id");
        if (email.isEmpty() && signId.isEmpty()) {
            return o("register", a(fail("Sign-in failed")));
        }
        JsonObject u = signId.isEmpty() ? null : one("users", "sign_type", r.p("sign_type"), "sign_id", signId);
        if (u == null && !email.isEmpty()) {
            u = one("users", "email", email);
        }
        if (u == null) {
            u = insert("users", o("UHID", String.format("EUM%08d", next("users", "UHID")), "name", r.p("username"), "email", email,
                    "mobile", "", "prefix", "", "image", "", "refer", ""));
        }
        set(u, "sign_type", r.p("sign_type"));
        set(u, "sign_id", signId);
        if (s(u, "name").isEmpty()) {
            set(u, "name", r.p("username"));
        }
        return o("register", a(ok("UHID", s(u, "UHID"), "name", s(u, "name"), "email", s(u, "email"), "phone", s(u, "mobile"), "message", "")));
    }

    private Object passwordLogin(Req r) {
        JsonObject u = one("users", "email", r.p("username"));
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(r.p("password"))) {
            return o("login", a(fail("Invalid email or password")));
        }
        return o("login", a(ok("UHID", s(u, "UHID"), "email", s(u, "email"), "name", s(u, "name"), "msg", "")));
    }

    private Object forgotPassword(Req r) {
        JsonObject u = r.p("email").isEmpty() ? null : one("users", "email", r.p("email"));
        return o("forgot", a(u == null ? fail("Invalid email address") : ok("msg", "A reset link has been sent to " + r.p("email"))));
    }

    private Object logout(Req r) {
        JsonObject u = user(r.p("UHID"));
        if (u == null) {
            return o("status", "fail");
        }
        u.addProperty("deviceId", "");
        u.addProperty("logout", "false");
        return o("status", "success");
    }

    private Object addUserPlayer(Req r) {
        JsonObject u = user(r.p("UHID"));
        if (u != null) {
            u.addProperty("playerId", r.p("playerId"));
        }
        return o("data", a(u == null ? fail("User not found") : ok()));
    }

    private Object addFeedback(Req r) {
        if (user(r.p("UHID")) == null || r.p("title").isEmpty() || r.p("content").isEmpty()) {
            return fail("Please enter a title and your feedback");
        }
        insert("feedback", o("UHID", r.p("UHID"), "title", r.p("title"), "content", r.p("content")));
        return ok("msg", "Thank you for your feedback");
    }

    /** Multipart fields UHID, name, gender, email, phone, state (id), city (id), address,
     *  phone_prifix (the PIN code) and one image file; the image is then served at
     *  uploads/profile/UHID.png and named in matchOtp's data.image. The reply is the saved billing details. */
    private Object updateProfile(Req r) throws Exception {
        JsonObject u = user(r.p("UHID"));
        if (u == null) {
            return o("billingdetail", a(fail("User not found")));
        }
        String name = r.p("name");
        set(u, "name", name);
        set(u, "email", r.p("email"));
        set(u, "gender", r.p("gender"));
        JsonObject bill = u.has("billing") ? u.getAsJsonObject("billing") : new JsonObject();
        int sp = name.indexOf(' ');
        set(bill, "fname", sp < 0 ? name : name.substring(0, sp));
        set(bill, "lname", sp < 0 ? "" : name.substring(sp + 1));
        for (String[] k : new String[][]{{"phone", "phone"}, {"email", "email"}, {"state", "state"}, {"city", "city"}, {"address", "address"}, {"pincode", "phone_prifix"}}) {
            set(bill, k[0], r.p(k[1]));
        }
        u.add("billing", bill);
        for (String field : r.files.keySet()) {
            u.addProperty("image", s(u, "UHID").toLowerCase() + ".png");
            b.uploads.put("uploads/profile/" + s(u, "image"), new Backend.Blob("image/png", r.files.get(field)));
        }
        return b.routes.get("webservicecheckout").handle(r);
    }
}
