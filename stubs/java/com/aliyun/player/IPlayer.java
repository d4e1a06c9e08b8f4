// Stand-in for the Aliyun player SDK (com.aliyun.player): the player interface, its listeners and modes.
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;

/**
 * Player states as reported to {@link OnStateChangedListener}: 0 idle, 1 initialized (source set),
 * 2 prepared, 3 started, 4 paused, 5 stopped, 6 completion, 7 error.
 */
public interface IPlayer {

    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_TO_FILL
    }

    enum SeekMode {
        /** Seek to the exact position. */
        Accurate,
        /** Seek to the nearest key frame. */
        Inaccurate
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    void seekTo(long position, SeekMode mode);

    long getDuration();

    void setDisplay(SurfaceHolder holder);

    void redraw();

    void setLoop(boolean loop);

    void setMute(boolean mute);

    void setSpeed(float speed);

    void setScaleMode(ScaleMode mode);

    void setVideoBackgroundColor(int color);

    void setMaxAccurateSeekDelta(int delta);

    void setOnErrorListener(OnErrorListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);
}
