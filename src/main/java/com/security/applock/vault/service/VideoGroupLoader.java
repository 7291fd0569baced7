/*
 * Opens the "hidevideo" greenDAO database at the path PathUtils.getDbPath gives, and lists the
 * folders that have the given parent id.
 */
package com.security.applock.vault.service;

import android.content.Context;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.data.GroupVideo;
import com.security.applock.vault.data.HideVideoDao.DaoMaster;
import com.security.applock.vault.data.HideVideoDao.GroupVideoDao;

import java.util.List;

/**
 * Reads the video folders, kept in the "hidevideo" database beside the hidden videos.
 */
public class VideoGroupLoader {
    private GroupVideoDao groupDao;

    public VideoGroupLoader(Context context) {
        groupDao = new DaoMaster(new DaoMaster.DevOpenHelper(context, PathUtils.getDbPath(context, "hidevideo"),
                null).getWritableDatabase()).newSession().getGroupVideoDao();
    }

    public List<GroupVideo> getSubGroups(int parentId) {
        // Only the direct children are returned, not deeper levels.
        return groupDao.queryBuilder().where(GroupVideoDao.Properties.ParentId.eq(parentId)).list();
    }
}
