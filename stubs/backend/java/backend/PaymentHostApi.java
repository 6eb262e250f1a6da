// Stand-in for the card-payment host (galnoro.payhost points here): its RSA key, transaction and
// response pages. It declines every payment, so the app always hears "unpaid".
package backend;

import java.security.KeyPairGenerator;
import java.util.Base64;

class PaymentHostApi extends Api {

    PaymentHostApi(Backend b) {
        super(b);
        b.route("merchant/getrsa.jsp", r -> Base64.getEncoder().encodeToString(
                KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded()));
        b.route("transaction/inittrans", this::transaction);
        b.route("merchant/ccavresponsehandler.jsp", r -> page("Payment result", "<p>Order " + esc(r.p("order_id")) + ": Failure</p>"));
    }

    /** The payment page declines at once and posts the order back to the merchant's redirect URL. */
    private Object transaction(Req r) {
        return page("Payment", "<form method=\"post\" action=\"" + esc(r.p("redirect_url")) + "\"><input type=\"hidden\" name=\"order_id\" value=\""
                + esc(r.p("order_id")) + "\"></form><script>document.forms[0].submit()</script>");
    }
}
