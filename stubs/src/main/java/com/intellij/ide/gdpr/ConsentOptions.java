// Stand-in for the host's data-sharing consents: consents by id, each accepted or not; the stand-in knows none.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private final Map<String, Boolean> accepted = new ConcurrentHashMap<>();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<String> condEAPFeedbackConsent() {
    return id -> id.startsWith("eap");
  }

  /** The ids of the matching consents, and whether every one of them is accepted (false when none matches). */
  public Pair<List<String>, Boolean> getConsents(Predicate<String> condition) {
    List<String> ids = accepted.keySet().stream().filter(condition).sorted().toList();
    return new Pair<>(ids, !ids.isEmpty() && ids.stream().allMatch(accepted::get));
  }

  public void setConsent(String id, boolean accepted) {
    this.accepted.put(id, accepted);
  }
}
