package com.intellij.ide.dialogs;

/** The signed-in account. */
public class AccountState {
}
