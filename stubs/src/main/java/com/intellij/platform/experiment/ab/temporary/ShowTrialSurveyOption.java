// Stand-in for the host's trial-survey experiment: on when the system property r.trial.survey is true.
package com.intellij.platform.experiment.ab.temporary;

public final class ShowTrialSurveyOption {
  private ShowTrialSurveyOption() {
  }

  public static boolean isTrialSurveyEnabled() {
    return Boolean.getBoolean("r.trial.survey");
  }
}
