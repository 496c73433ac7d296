// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The consents the IDE asks for and the user's answers. The one the plug-in asks about is the EAP
 * feedback consent (id "eap"); the host may set its text in the setting idea.eap.consent.
 */
public final class ConsentOptions {
   private static final ConsentOptions INSTANCE = new ConsentOptions();
   private static final String EAP_FEEDBACK = "eap";

   private final Map<String, Boolean> answers = new ConcurrentHashMap<>();

   public static ConsentOptions getInstance() {
      return INSTANCE;
   }

   public static Predicate<Consent> condEAPFeedbackConsent() {
      return consent -> EAP_FEEDBACK.equals(consent.getId());
   }

   // The matching consents, and whether any of them still needs an answer.
   public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
      Consent eap = new Consent(EAP_FEEDBACK, "EAP feedback", System.getProperty("idea.eap.consent", ""),
            this.answers.getOrDefault(EAP_FEEDBACK, false));
      List<Consent> consents = filter.test(eap) ? List.of(eap) : List.of();
      return Pair.create(consents, consents.stream().anyMatch(c -> !this.answers.containsKey(c.getId())));
   }

   public void setConsent(String id, boolean accepted) {
      this.answers.put(id, accepted);
   }
}
