package com.r.R.w.r.licensing;

/** The dialog that shows a wizard: it opens the page an outcome leads to. */
public interface Presenter {
  void open(String url);
}
