// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

public class ObtainAgreementResponse extends AbstractResponse {
   private final String documentHtml;

   public ObtainAgreementResponse(ResponseCode responseCode, String message, String documentHtml) {
      super(responseCode, message);
      this.documentHtml = documentHtml;
   }

   public String getDocumentHtml() {
      return documentHtml;
   }
}
