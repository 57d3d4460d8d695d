package com.jaltatia.media.rendercomponent;

import android.content.Context;

import com.jaltatia.applibs.util.TPMessageQueueJNI;
import com.jaltatia.media.common.TPTextureVideoView;

/**
 * Takes the native player's messages on a thread of its own and makes a view for each new program
 * that the player announces.
 */
public class RenderComponent {
    /**
     * The message of a new program; its argument is the program's ID.
     */
    private static final int MSG_PROGRAM_ADD = 1;
    private static final int TAKE_TIMEOUT_MS = 50;

    private final TPMessageQueueJNI mMsgQueueToRC4RE;
    private final OnProgramChangeListener mListener;
    private final Context mContext;
    private long mRenderAdapter;
    private volatile boolean mRunning;
    private Thread mThread;

    public interface OnProgramChangeListener {
        void onProgramAdd(TPTextureVideoView view, int newProgramID, RenderComponent component);
    }

    /**
     * Built from the player's four message queues, to and from this component for the render
     * engine (RE) and for the player engine (PE).
     */
    public RenderComponent(TPMessageQueueJNI msgQueueToRC4RE, TPMessageQueueJNI msgQueueFromRC4RE,
                           TPMessageQueueJNI msgQueueToRC4PE, TPMessageQueueJNI msgQueueFromRC4PE,
                           OnProgramChangeListener listener, Context context) {
        mMsgQueueToRC4RE = msgQueueToRC4RE;
        mListener = listener;
        mContext = context;
        mRenderAdapter = createRenderAdapterNative(msgQueueToRC4RE.getNativePointer(), msgQueueFromRC4RE.getNativePointer(),
                msgQueueToRC4PE.getNativePointer(), msgQueueFromRC4PE.getNativePointer());
    }

    /**
     * The handle through which the native player reaches this component.
     */
    public long getRenderAdapter() {
        return mRenderAdapter;
    }

    /**
     * Starts the thread that takes the player's messages.
     */
    public void startThread() {
        mRunning = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mRunning) {
                    int[] msg = mMsgQueueToRC4RE.takeMessage(TAKE_TIMEOUT_MS);
                    if (msg != null && msg[0] == MSG_PROGRAM_ADD && mRunning) {
                        mListener.onProgramAdd(new TPTextureVideoView(mContext), msg[1], RenderComponent.this);
                    }
                }
            }
        }, "RenderComponent");
        mThread.setDaemon(true);
        mThread.start();
    }

    /**
     * Stops the thread, waiting for it to end, and frees the adapter.
     */
    public void release() {
        mRunning = false;
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
        releaseRenderAdapterNative(mRenderAdapter);
        mRenderAdapter = 0;
    }

    private native long createRenderAdapterNative(long toRE, long fromRE, long toPE, long fromPE);

    private native void releaseRenderAdapterNative(long renderAdapter);
}
