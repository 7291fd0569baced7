/*
 * The same three constants as CheckState, with no behaviour attached.
 */
package com.security.applock.vault.ui.activity;

enum ResultState {
    SUCCESS,
    ERROR,
    CONTINUE
}
