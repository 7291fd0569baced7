/*
 * A three-way result for a check step; no behaviour is attached to the constants.
 */
package com.security.applock.vault.ui.activity;

enum CheckState {
    SUCCESS,
    ERROR,
    CONTINUE
}
