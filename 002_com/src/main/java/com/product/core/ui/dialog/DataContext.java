package com.product.core.ui.dialog;

/** The context of a dialog under the name the licence wizard uses. */
public final class DataContext extends com.r.R.w.formatting.NotificationContext {}
