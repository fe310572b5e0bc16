package com.r.R.w.license;

/** The WMI properties the machine identifier reads of the computer system. */
enum WmiProperties {
  Manufacturer, Model
}
