/*
 * Four outcomes for an unlock step: ONCE in addition to the three values CheckState has.
 */
package com.security.applock.vault.ui.activity;

enum UnlockState {
    ONCE,
    SUCCESS,
    ERROR,
    CONTINUE
}
