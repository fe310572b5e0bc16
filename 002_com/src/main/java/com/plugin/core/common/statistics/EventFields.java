package com.plugin.core.common.statistics;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.plugin.core.common.Session;

/** The licensing dialogs' statistics group: its events and fields, and the obfuscator's session stack (none by default). */
final class EventFields {
  static final EventField<Boolean> containsFirst = new EventField<>("contains_first");
  static final EventField<Boolean> containsSecond = new EventField<>("contains_second");
  static final EventField<Boolean> containsThird = new EventField<>("contains_third");
  static final EventField<Boolean> containsFourth = new EventField<>("contains_fourth");
  static final EventField<Boolean> flagFirst = new EventField<>("flag_first");
  static final EventField<Boolean> flagPrimary = new EventField<>("flag_primary");
  static final EventField<Boolean> flagSecond = new EventField<>("flag_second");
  static final EventField<Boolean> flagSecondary = new EventField<>("flag_secondary");
  static final EventField<Boolean> flagTertiary = new EventField<>("flag_tertiary");
  static final EventField<Boolean> setPrimary = new EventField<>("set_primary");
  static final EventField<Boolean> setSecondary = new EventField<>("set_secondary");
  static final EventField<Detail> detailField = new EventField<>("detail");
  static final EventField<Long> durationField = new EventField<>("duration");
  static final EventField<Event> eventField = new EventField<>("event");
  static final EventField<FusInputEvent> inputEventField = new EventField<>("input_event");
  static final EventField<LicenseType> licenseField = new EventField<>("license");
  static final EventField<Product> productField = new EventField<>("product");
  static final EventField<Integer> sessionNumberField = new EventField<>("session_number");
  static final EventField<String> stringField = new EventField<>("string");
  static final EventField<LoginDialogEvent> targetField = new EventField<>("target");
  static final VarargEventId activatedEvent = new VarargEventId("activated");
  static final VarargEventId cancelledEvent = new VarargEventId("cancelled");
  static final VarargEventId charFlagEvent = new VarargEventId("char_flag");
  static final VarargEventId codedEvent = new VarargEventId("coded");
  static final VarargEventId deactivatedEvent = new VarargEventId("deactivated");
  static final VarargEventId detailLoggedEvent = new VarargEventId("detail_logged");
  static final VarargEventId detailedEvent = new VarargEventId("detailed");
  static final VarargEventId dismissedEvent = new VarargEventId("dismissed");
  static final VarargEventId inputEvent = new VarargEventId("input");
  static final VarargEventId longStateEvent = new VarargEventId("long_state");
  static final VarargEventId queueRecordEvent = new VarargEventId("queue_record");
  static final VarargEventId queueStateEvent = new VarargEventId("queue_state");
  static final VarargEventId recordCodedEvent = new VarargEventId("record_coded");
  static final VarargEventId recordEvent = new VarargEventId("record");
  static final VarargEventId recordOnlyEvent = new VarargEventId("record_only");
  static final VarargEventId recordWithEvent = new VarargEventId("record_with");
  static final VarargEventId refreshedEvent = new VarargEventId("refreshed");
  static final VarargEventId resetEvent = new VarargEventId("reset");
  static final VarargEventId setFlagsEvent = new VarargEventId("set_flags");
  static final VarargEventId startQueueEvent = new VarargEventId("start_queue");
  static final VarargEventId startSessionEvent = new VarargEventId("start_session");
  static final VarargEventId summaryEvent = new VarargEventId("summary");
  static final VarargEventId targetEvent = new VarargEventId("target");
  static final VarargEventId threeFlagsEvent = new VarargEventId("three_flags");
  static final VarargEventId twoFlagsEvent = new VarargEventId("two_flags");
  private static Session[] stack;

  private EventFields() {
  }

  static Session[] stack() {
    return stack;
  }

  static void setStack(Session[] sessions) {
    stack = sessions;
  }
}
