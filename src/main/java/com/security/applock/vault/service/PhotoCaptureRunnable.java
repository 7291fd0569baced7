package com.security.applock.vault.service;

class PhotoCaptureRunnable implements Runnable {
    final PhotoCaptureHelper callback;

    PhotoCaptureRunnable(PhotoCaptureHelper callback) {
        this.callback = callback;
    }

    /**
     * With no camera nothing happens. If takePicture throws, the helper's capture state is reset.
     */
    @Override
    public void run() {
        try {
            if (this.callback.camera != null) {
                // The helper is passed as the fourth argument, the JPEG callback.
                this.callback.camera.takePicture(null, null, null, this.callback);
                return;
            }
        } catch (Exception e) {
            this.callback.resetCapture();
            return;
        }

    }
}
