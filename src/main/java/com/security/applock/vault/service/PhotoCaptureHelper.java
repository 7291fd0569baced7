/*
 * Opens the first front camera, previews into an offscreen texture and posts PhotoCaptureRunnable
 * 500 ms later on the main thread. The camera then delivers the JPEG to onPictureTaken.
 * onPictureTaken releases the camera, writes the file and saves its path into lookMyPrivate
 * through PrivateStore. The caller must set lookMyPrivate before the picture arrives, and the
 * record needs its database id for both the file name and the update.
 */
package com.security.applock.vault.service;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.security.applock.vault.ads.StorageUtil;
import com.security.applock.vault.data.LookMyPrivate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the intruder photo with the front camera and stores its path in the record it was given.
 * One photo at a time: a call while a capture runs is ignored.
 */
public class PhotoCaptureHelper implements Camera.PictureCallback {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a capture runs, so it also serves as the busy flag checked by
     * takePicture.
     */
    Camera camera;
    public LookMyPrivate lookMyPrivate;

    public PhotoCaptureHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens the front camera and starts its preview; the picture is taken a moment later, once the
     * preview runs. Without a front camera nothing happens.
     */
    public void takePicture() {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(id);
                    // The legacy camera needs a running preview before it takes a picture; an
                    // unattached texture gives it one without a visible view.
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.startPreview();
                    handler.postDelayed(new PhotoCaptureRunnable(this), 500);
                } catch (Exception e) {
                    // Any failure while opening or starting the preview releases the camera, so
                    // the next call can try again.
                    resetCapture();
                }
                // Only the first front camera is tried, whether or not it works.
                return;
            }
        }
    }

    void resetCapture() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Saves the JPEG as <record id>.jpg in the photo folder and stores the path in the record.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The record is read before the reset, and the camera is released even when nothing is
        // saved.
        LookMyPrivate record = lookMyPrivate;
        resetCapture();
        if (record == null || data == null) {
            return;
        }
        // The record id is the file name, so a second photo for the same record replaces the
        // first.
        File file = new File(StorageUtil.getPhotoCacheDir(), record.getId() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            return;
        }
        record.setPicPath(file.getPath());
        new PrivateStore(context).update(record);
    }
}
