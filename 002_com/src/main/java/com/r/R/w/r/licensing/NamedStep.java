package com.r.R.w.r.licensing;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A wizard button with a description. */
public class NamedStep extends Step {
  final String description;

  NamedStep(Supplier<CompletionStage<Void>> action, String title, String description) {
    super(action, title);
    this.description = description;
  }
}
