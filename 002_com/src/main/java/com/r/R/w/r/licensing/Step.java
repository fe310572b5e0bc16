package com.r.R.w.r.licensing;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A button of a wizard: its title and what it does. */
public class Step {
  final Supplier<CompletionStage<Void>> action;
  final String title;

  Step(Supplier<CompletionStage<Void>> action, String title) {
    this.action = action;
    this.title = title;
  }
}
