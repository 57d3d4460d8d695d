package com.jaltatia.media.common;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view that shows one program of the native player. TPPlayer puts it into the app's holder.
 */
public class TPTextureVideoView extends TextureView {
    private View mBackgroundView;
    private int mScaleMode;
    private boolean mStarted;

    public TPTextureVideoView(Context context) {
        super(context);
    }

    /**
     * Takes this view out of holder; a null holder is left alone.
     */
    public void release(ViewGroup holder) {
        if (holder != null) {
            holder.removeView(this);
        }
        mStarted = false;
    }

    /**
     * Keeps the view to show in the video's place until video shows.
     */
    public void setBackgroundView(View view) {
        mBackgroundView = view;
    }

    /**
     * Keeps how frames fit this view.
     */
    public void setScaleMode(int mode) {
        mScaleMode = mode;
    }

    /**
     * Starts showing the program.
     */
    public void start() {
        mStarted = true;
    }
}
