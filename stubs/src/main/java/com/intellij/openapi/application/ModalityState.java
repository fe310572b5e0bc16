// Stand-in for the host's modality states: the stand-in application runs every task on the event thread alike.
package com.intellij.openapi.application;

public final class ModalityState {
  private static final ModalityState NON_MODAL = new ModalityState();
  private static final ModalityState ANY = new ModalityState();

  private ModalityState() {
  }

  public static ModalityState nonModal() {
    return NON_MODAL;
  }

  public static ModalityState any() {
    return ANY;
  }

  /** The stand-in runs with no modal dialog, so the current state is the non-modal one. */
  public static ModalityState current() {
    return NON_MODAL;
  }

  /** Whether a task of the given state may run now: any state may run in the non-modal one. */
  public boolean accepts(ModalityState state) {
    return this == NON_MODAL || this == state;
  }
}
