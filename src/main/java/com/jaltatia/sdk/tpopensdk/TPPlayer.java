/*
 * Wraps one native player handle and connects it to a RenderComponent and an Android view
 * container. The constructor creates the native player first, because initRC reads four
 * message-queue handles from it to build the RenderComponent. initRC then hands the component's
 * render adapter back to native. Playback controls forward to native with the handle and return
 * its result code. When the RenderComponent reports a new program, ProgramChangeImpl swaps the new
 * video view into the holder on the holder's UI thread. release stops playback and frees the
 * renderer, the native player and the view, in that order, then zeroes the handle.
 */
package com.jaltatia.sdk.tpopensdk;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.applibs.util.TPByteArrayJNI;
import com.jaltatia.applibs.util.TPMessageQueueJNI;
import com.jaltatia.media.common.TPTextureVideoView;
import com.jaltatia.media.rendercomponent.RenderComponent;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDevice;

import java.nio.ByteBuffer;

public class TPPlayer {
    private static final String URI_PREFIX_FILE = "file://";
    private static String TAG = TPPlayer.class.getSimpleName();

    /**
     * Handle returned by constructNative and passed to every native call. release resets it to 0.
     */
    private long mNativePointer;
    private boolean mIsDebug = false;
    private Context mContext;

    /**
     * Container the video view is added to. If it is still null when a program is added, that view
     * is never shown.
     */
    private ViewGroup mViewHolder;
    /**
     * View currently shown. It is replaced, and the old one released, each time a program is
     * added.
     */
    private TPTextureVideoView mView;
    private PlayerCallback mPlayerCallback;
    private ProgramChangeImpl mProgramChangeCallback;
    private RenderComponent mRenderComponent;
    /**
     * Applied to each new view only when onProgramAdd runs, so it must be set before the view
     * arrives to affect that view.
     */
    private View mBackgroundView;
    private String mUri;

    public interface PlayerCallback {
        int onPlayStatusChange(int status, int errorCode);

        int onRecordStatusChange(int status, int errorCode, String fileUri);

        int onSnapshot(int errorCode, String filePath);

        int onPlayTimeUpdate(long time);

        int onRecordDurationUpdate(long duration);

        //参数:数据流量数和码率
        int onDataStatistics(long dataSize, double dataRate);

        //切换视频质量
        int onChangeQuality(int quality);

        int onDataRecv(TPByteArrayJNI buffer);

        int onYUVDataRecv(ByteBuffer[] data, int[] strides, int width, int height);
    }

    /**
     * The reference is kept and also handed to the native player through the current handle.
     */
    public void setPlayerCallback(PlayerCallback callback) {
        mPlayerCallback = callback;
        registerPlayerCallbackNative(mNativePointer, callback);
    }

    /**
     * The order matters. mNativePointer must exist before initRC reads the queues from it, and
     * mProgramChangeCallback must exist before initRC passes it to the RenderComponent.
     */
    public TPPlayer(Context context) {
        mContext = context;

        mNativePointer = constructNative();

        mProgramChangeCallback = new ProgramChangeImpl();
        initRC();
    }

    /**
     * Moves any existing view from the old holder to the new one. If no view exists yet, only the
     * reference is stored, and onProgramAdd adds the view later.
     */
    public TPPlayer setViewHolder(ViewGroup holder) {
        if (mViewHolder != null) {
            Log.w(TAG, "view holder is already exists, replace it!");

            //remove old
            if (mView != null) {
                mView.release(mViewHolder);
            }
        }

        mViewHolder = holder;

        //add to new holder
        if (mView != null) {
            mViewHolder.addView(mView);
        }

        return this;
    }

    public TPPlayer setBackground(View view) {
        mBackgroundView = view;
        return this;
    }

    /**
     * Uses -1 as the channel id and forwards to the three-argument overload.
     */
    public int startRealPlay(IPCDevice device, int quality) {
        return startRealPlay(device, -1, quality);
    }

    public int startRealPlay(IPCDevice device, int chnlId, int quality) {
        // A zero or negative device handle is treated as a device that does not exist, and native
        // is never called.
        if (device.mNativeDevPointer <= 0) {
            Log.e(TAG, "Device is invalid: pointer = " + device.mNativeDevPointer);
            return ErrorCode.IPC_EC_DEV_NOT_FOUND;
        }

        // A start is accepted only while the native player is stopped. Otherwise it returns
        // IPC_EC_REJECTED and leaves the native player alone.
        if (isInStoppedStatusNative(mNativePointer)) {
            int ret = startRealPlayNative(mNativePointer, device.mNativeDevPointer, chnlId, quality);
            // The render adapter is sent again after every accepted start, whatever ret holds.
            setRenderAdapterNative(mNativePointer, mRenderComponent.getRenderAdapter());

            return ret;
        } else {
            Log.e(TAG, "player is playing");
            return ErrorCode.IPC_EC_REJECTED;
        }
    }

    /**
     * eventType is passed to the native parameter named fileType. startTime and endTime go through
     * unchanged as the start and end positions.
     */
    public int startPlayback(IPCDevice device, int clientId, int channelId, int eventType, long startTime
            , long endTime) {
        if (device.mNativeDevPointer <= 0) {
            Log.e(TAG, "Device is invalid: pointer = " + device.mNativeDevPointer);
            return ErrorCode.IPC_EC_DEV_NOT_FOUND;
        }
        // Same rule as startRealPlay: only starts from the stopped state, otherwise returns
        // IPC_EC_REJECTED.
        if (isInStoppedStatusNative(mNativePointer)) {
            int ret = startPlaybackNative(mNativePointer, device.mNativeDevPointer, clientId,
                    channelId, eventType, startTime, endTime);
            setRenderAdapterNative(mNativePointer, mRenderComponent.getRenderAdapter());

            return ret;
        } else {
            Log.e(TAG, "player is playing");
            return ErrorCode.IPC_EC_REJECTED;
        }
    }

    /**
     * 恢复播放(暂停时)
     */
    public int resume() {
        // As with the other control methods below, the native result code is returned unchanged,
        // and nothing is checked on the Java side.
        return resumeNative(mNativePointer);
    }

    /**
     * 暂停播放
     */
    public int pause() {
        return pauseNative(mNativePointer);
    }

    /**
     * 停止播放
     */
    public int stop() {
        return stopNative(mNativePointer);
    }

    /**
     * 切换清晰度
     */
    public int changeQuality(int quality) {
        return changeQualityNative(mNativePointer, quality);
    }

    /**
     * 调整播放进度
     */
    public int seek(long offsetTime) {
        return seekNative(mNativePointer, offsetTime);
    }

    /**
     * 截图
     */
    public int snapshot(String picUri) {
        return snapshotNative(mNativePointer, picUri);
    }

    /**
     * 开始录制
     */
    public int startRecord(String fileUri) {
        return startRecordNative(mNativePointer, fileUri);
    }

    /**
     * 结束录制
     */
    public int stopRecord() {
        return stopRecordNative(mNativePointer);
    }

    /**
     * 开始对讲
     */
    public int startSpeak() {
        return startSpeakNative(mNativePointer);
    }

    /**
     * 停止对讲
     */
    public int stopSpeak() {
        return stopSpeakNative(mNativePointer);
    }

    /**
     * 开始语音交互/对讲
     */
    public int startVoiceTalk(IPCDevice device, int callMode) {
        // callMode goes to the native parameter named clientType, together with the device's
        // native handle.
        return startVoiceTalkNative(mNativePointer, device.mNativeDevPointer, callMode);
    }

    /**
     * 停止语音交互/对讲
     */
    public int stopVoiceTalk() {
        return stopVoiceTalkNative(mNativePointer);
    }

    public int getAudioSampleRate4Talk() {
        return getAudioSampleRate4TalkNative(mNativePointer);
    }

    /**
     * The long comes straight from native and is returned as is, with no Java wrapper around it.
     */
    public long getFrameQueue4Talk() {
        return getFrameQueue4TalkNative(mNativePointer);
    }

    /**
     * 打开声音
     */
    public int turnOnSound() {
        return turnOnSoundNative(mNativePointer);
    }

    /**
     * 关闭声音
     */
    public int turnOffSound() {
        return turnOffSoundNative(mNativePointer);
    }

    /**
     * Unlike the other settings, the native call returns nothing, so the caller gets no result
     * code.
     */
    public void setDecodeMode(int mode) {
        setDecodeModeNative(mNativePointer, mode);
    }

    public int setInitialDisplayMode(int mode) {
        return setInitialDisplayModeNative(mNativePointer, mode);
    }

    public int setDisplayMode(int mode) {
        return setDisplayModeNative(mNativePointer, mode);
    }

    /**
     * 释放
     */
    public void release() {
        // Playback is stopped first if the native player is not already stopped, so deinitNative
        // is never reached while it is running.
        if (!isInStoppedStatusNative(mNativePointer)) {
            Log.d(TAG, "stop player");
            stopNative(mNativePointer);
        }

        // The render component is released while the native player that owns its message queues is
        // still alive, before deinitNative.
        if (mRenderComponent != null) {
            mRenderComponent.release();
            mRenderComponent = null;
        }
        deinitNative(mNativePointer);

        // The view is given the current holder so it can be detached from it. The field is then
        // cleared either way.
        if (mView != null) {
            mView.release(mViewHolder);
        }
        mView = null;

        mNativePointer = 0;
    }

    private void initRC() {
        // Four native queues are used: to and from the render component, each for RE and for PE.
        // Each is wrapped in a TPMessageQueueJNI.
        long msgQueueToRC4RE = getMsgQueueToRC4RENative(mNativePointer);
        long msgQueueFromRC4RE = getMsgQueueFromRC4RENative(mNativePointer);

        long msgQueueToRC4PE = getMsgQueueToRC4PENative(mNativePointer);
        long msgQueueFromRC4PE = getMsgQueueFromRC4PENative(mNativePointer);

        mRenderComponent = new RenderComponent(
                new TPMessageQueueJNI(msgQueueToRC4RE),
                new TPMessageQueueJNI(msgQueueFromRC4RE),
                new TPMessageQueueJNI(msgQueueToRC4PE),
                new TPMessageQueueJNI(msgQueueFromRC4PE),
                mProgramChangeCallback, mContext);

        // The render adapter is given to native before the component's thread starts. The start
        // methods send it again later.
        setRenderAdapterNative(mNativePointer, mRenderComponent.getRenderAdapter());
        mRenderComponent.startThread();
    }

    private native long constructNative();

    private native void deinitNative(long handle);

    private native void setUriNative(long handle, String uri, int count);

    private native void registerPlayerCallbackNative(long handle, PlayerCallback callback);

    private native long getMsgQueueToRC4RENative(long handle);

    private native long getMsgQueueFromRC4RENative(long handle);

    private native long getMsgQueueToRC4PENative(long handle);

    private native long getMsgQueueFromRC4PENative(long handle);

    private native void setRenderAdapterNative(long handle, long renderAdapter);

    private native int startRealPlayNative(long handle, long devHandle, int chnlId, int quality);

    private native int startPlaybackNative(long handle, long devHandle, int clientId, int chnlId, int fileType,
                                           long startPos, long endPos);

    private native int playNative(long handle, String uri);

    private native int resumeNative(long handle);

    private native int pauseNative(long handle);

    private native int stopNative(long handle);

    private native int changeQualityNative(long handle, int quality);

    private native int seekNative(long handle, long offsetTime);

    private native boolean isInStoppedStatusNative(long handle);

    private native int snapshotNative(long handle, String filePath);

    private native int startRecordNative(long handle, String fileUri);

    private native int stopRecordNative(long handle);

    private native int startSpeakNative(long handle);

    private native int stopSpeakNative(long handle);

    private native int startVoiceTalkNative(long handle, long devHandle, int clientType);

    private native int stopVoiceTalkNative(long handle);

    private native int getAudioSampleRate4TalkNative(long handle);

    private native long getFrameQueue4TalkNative(long handle);

    private native int turnOnSoundNative(long handle);

    private native int turnOffSoundNative(long handle);

    private native void setDecodeModeNative(long handle, int mode);

    private native int setInitialDisplayModeNative(long handle, int mode);

    private native int setDisplayModeNative(long handle, int mode);

    /**
     * Listener the RenderComponent calls when a program is added. It installs the new
     * TPTextureVideoView in the current holder.
     */
    private class ProgramChangeImpl implements RenderComponent.OnProgramChangeListener {

        @Override
        public void onProgramAdd(final TPTextureVideoView view, int newProgramID, RenderComponent component) {
            // With no holder there is nowhere to attach the view, so the event is only logged and
            // the view is dropped.
            if (mViewHolder == null) {
                Log.e(TAG, "view holder is null!");
                return;
            }

            // View.post runs the swap on the UI thread that owns the holder, which Android
            // requires for adding and removing views.
            mViewHolder.post(new Runnable() {

                @Override
                public void run() {
                    // mView is read when the posted task runs, not when it is posted. This way, a
                    // view installed by an earlier post is released before being replaced.
                    if (mView != null) {
                        mView.release(mViewHolder);
                    }

                    mView = view;
                    mView.setBackgroundView(mBackgroundView);
                    // Scale mode 0 is set on every new view and overrides any earlier setting.
                    mView.setScaleMode(0);
                    mView.start();
                    mViewHolder.addView(mView);

                    Log.d(TAG, "onProgramAdd callback");
                }
            });
        }
    }

}
