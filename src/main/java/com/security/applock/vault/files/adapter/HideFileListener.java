/*
 * Selection callback that also receives the directory tapped in a HideFileAdapter.
 */
package com.security.applock.vault.files.adapter;

import com.security.applock.vault.model.FileModel;

public interface HideFileListener extends SelectionCallback {

    void onFileSelected(FileModel fileModel);
}
