package com.account.core.model;

import com.account.license.LimitItem;

/** One step that can supply a licence for an entry. */
public interface Step<T> {
  void dispose();

  void restart();

  LimitItem.State getState();
}
