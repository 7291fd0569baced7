package com.security.applock.vault.model;

import java.util.List;

/**
 * Lists the device's media of one kind from MediaStore; null when there is no context or cursor.
 */
public interface AbstructProvider {
    List<?> getList();
}
