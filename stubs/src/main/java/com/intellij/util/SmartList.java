// Stand-in for the host's SmartList: a list (the host's saves memory for one element).
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
