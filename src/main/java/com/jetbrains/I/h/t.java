package com.jetbrains.I.h;

import com.app.ide.account.resolve.Dispatcher;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/** Requests to the account server, whose address the system property account.server.url gives. */
public final class t {
   private t() {
   }

   /** Asks for the text of an agreement newer than the accepted version. */
   public static ObtainAgreementResponse I(String productCode, String agreementId, long key, String version, String itemId,
         String token, String hostName, long buildDate, boolean eap) throws IOException, h {
      String server = Dispatcher.serverUrl();
      String query = "productCode=" + encode(productCode) + "&agreementId=" + encode(agreementId) + "&version=" + encode(version)
            + "&itemId=" + encode(itemId) + "&hostName=" + encode(hostName) + "&buildDate=" + buildDate + "&eap=" + eap;
      HttpURLConnection connection = (HttpURLConnection) new URL(server + "/agreement/obtain?" + query).openConnection();
      if (token != null) {
         connection.setRequestProperty("Authorization", "Bearer " + token);
      }
      int status = connection.getResponseCode();
      if (status != HttpURLConnection.HTTP_OK) {
         throw new h("account server answered " + status);
      }
      try (InputStream in = connection.getInputStream()) {
         Element root = new SAXBuilder().build(in).getRootElement();
         return new ObtainAgreementResponse(ResponseCode.valueOf(root.getChildText("responseCode")), root.getChildText("message"),
               root.getChildText("documentHtml"));
      } catch (JDOMException e) {
         throw new h("unreadable answer: " + e.getMessage());
      }
   }

   private static String encode(String value) {
      return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
   }
}
