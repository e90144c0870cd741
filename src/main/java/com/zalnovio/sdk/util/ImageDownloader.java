/*
 * Loads an image from a URL on one shared background thread and delivers the resulting Drawable,
 * or the failure, to a callback on the main thread. Both public methods check the context and URL
 * first. They then run FileUtil.loadImageFromNetwork on the single-thread executor and post the
 * outcome through a main-looper Handler. The second method substitutes a drawable resource for a
 * rejected or failed download, and reports failure only if that resource also fails.
 */
package com.zalnovio.sdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageDownloader {

    private static final String TAG = "ImageDownloader";
    /**
     * With a single worker thread, downloads run one at a time in submission order, so one slow
     * load delays every later request.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so each posted callback runs on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public interface ImageDownloadCallback {
        void onDownloadSuccess(Drawable drawable);
        void onDownloadFailed(Exception e);
    }

    /**
     * A null callback is allowed: the download still runs and its result is dropped.
     */
    public static void downloadImage(final Context context, final String imageUrl, final ImageDownloadCallback callback) {
        // Invalid input is reported synchronously on the calling thread rather than posted, so the
        // callback can run before this method returns.
        if (context == null || imageUrl == null || imageUrl.isEmpty()) {
            Log.e(TAG, "Context or imageUrl is null");
            if (callback != null) {
                callback.onDownloadFailed(new IllegalArgumentException("Context or imageUrl is null"));
            }
            return;
        }

        EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                // One-element arrays carry the result and the exception out of the try block into
                // the posted Runnable, which can only capture effectively final locals.
                final Drawable[] result = new Drawable[1];
                final Exception[] exception = new Exception[1];

                try {
                    result[0] = FileUtil.loadImageFromNetwork(imageUrl, "game_image");
                } catch (Exception e) {
                    exception[0] = e;
                    Log.e(TAG, "Exception occurred while downloading image: " + e.getMessage());
                    result[0] = null;
                }

                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (result[0] != null) {
                                callback.onDownloadSuccess(result[0]);
                            } else {
                                // If the loader returns null without throwing, this is still
                                // reported as a failure, using a generic exception.
                                Exception downloadException = exception[0] != null ? exception[0] : new Exception("Failed to download image");
                                callback.onDownloadFailed(downloadException);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as downloadImage, but a rejected input or a failed download delivers the drawable
     * for defaultImageResId through onDownloadSuccess. onDownloadFailed is used only when that
     * resource cannot be loaded either.
     */
    public static void downloadImageWithDefault(final Context context, final String imageUrl, final int defaultImageResId, final ImageDownloadCallback callback) {
        if (context == null || imageUrl == null || imageUrl.isEmpty()) {
            Log.e(TAG, "Context or imageUrl is null");
            if (callback != null) {
                try {
                    // When context is null this call throws, and the catch below turns that into
                    // onDownloadFailed.
                    Drawable defaultDrawable = context.getResources().getDrawable(defaultImageResId);
                    callback.onDownloadSuccess(defaultDrawable);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to load default image: " + e.getMessage());
                    callback.onDownloadFailed(new IllegalArgumentException("Context or imageUrl is null and failed to load default image"));
                }
            }
            return;
        }

        EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                final Drawable[] result = new Drawable[1];
                final Exception[] exception = new Exception[1];

                try {
                    result[0] = FileUtil.loadImageFromNetwork(imageUrl, "game_image");
                } catch (Exception e) {
                    exception[0] = e;
                    Log.e(TAG, "Exception occurred while downloading image: " + e.getMessage());
                    result[0] = null;
                }

                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (result[0] != null) {
                                callback.onDownloadSuccess(result[0]);
                            } else {
                                try {
                                    // The fallback resource is loaded on the main thread inside
                                    // the posted Runnable, only after the download has failed.
                                    Drawable defaultDrawable = context.getResources().getDrawable(defaultImageResId);
                                    callback.onDownloadSuccess(defaultDrawable);
                                } catch (Exception e) {
                                    Log.e(TAG, "Failed to load default image: " + e.getMessage());
                                    // The download's own exception is preferred over the resource
                                    // error, so the caller sees why the network load failed.
                                    Exception downloadException = exception[0] != null ? exception[0] : new Exception("Failed to download image and load default image");
                                    callback.onDownloadFailed(downloadException);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
}
