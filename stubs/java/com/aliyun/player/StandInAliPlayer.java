// Stand-in for the Aliyun player SDK (com.aliyun.player): the player behind AliPlayerFactory.
// It decodes and renders nothing. It keeps the state, position and duration of what it "plays"
// on a clock and calls its listeners on the main thread as the real player does: state changes,
// rendering start after the first start, and CurrentPosition / BufferedPosition info while it plays.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.io.File;

class StandInAliPlayer implements AliPlayer {
    static final int IDLE = 0;
    static final int INITIALIZED = 1;
    static final int PREPARED = 2;
    static final int STARTED = 3;
    static final int PAUSED = 4;
    static final int STOPPED = 5;
    static final int COMPLETION = 6;
    static final int ERROR = 7;

    /** Length the stand-in gives a remote on-demand source, whose real length it cannot read without fetching it. */
    static final long NOMINAL_DURATION_MS = 60_000L;
    /** How often the position is reported while playing. */
    static final long TICK_MS = 500L;

    private static final int ERROR_SOURCE = 0x20010001;
    private static final int ERROR_FILE = 0x20010002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    private UrlSource source;
    private int state = IDLE;
    private boolean preparing;
    private boolean startWanted;
    private boolean renderingStarted;
    private boolean released;
    private boolean live;
    private long duration;
    private long position;
    private long lastTick;
    private int generation;

    private boolean loop;
    private boolean mute;
    private float speed = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private int backgroundColor;
    private int maxAccurateSeekDelta;
    private SurfaceHolder display;

    private OnErrorListener onErrorListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnInfoListener onInfoListener;
    private OnStateChangedListener onStateChangedListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (released || state != STARTED) {
                return;
            }
            advance();
            if (!live && duration > 0 && position >= duration) {
                position = duration;
                reportPosition();
                if (loop) {
                    position = 0;
                } else {
                    setState(COMPLETION);
                    return;
                }
            } else {
                reportPosition();
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    StandInAliPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void setDataSource(UrlSource source) {
        if (released) {
            return;
        }
        cancelPlayback();
        this.source = source;
        duration = 0;
        position = 0;
        setState(INITIALIZED);
    }

    @Override
    public void prepare() {
        if (released) {
            return;
        }
        if (source == null || TextUtils.isEmpty(source.getUri())) {
            fail(ERROR_SOURCE, "没有设置播放地址", null);
            return;
        }
        preparing = true;
        startWanted = false;
        renderingStarted = false;
        final int gen = ++generation;
        final String uri = source.getUri();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released || gen != generation || !preparing) {
                    return;
                }
                preparing = false;
                String path = localPath(uri);
                if (path != null && !new File(path).isFile()) {
                    fail(ERROR_FILE, "打开文件失败", uri);
                    return;
                }
                live = isLive(uri);
                // A remote on-demand source always gets the fixed nominal length here, where the
                // real player takes the length from the stream itself. Only local files are
                // measured, through MediaMetadataRetriever.
                duration = live ? 0 : (path != null ? localDuration(path) : NOMINAL_DURATION_MS);
                position = 0;
                setState(PREPARED);
                if (startWanted) {
                    startWanted = false;
                    play();
                }
            }
        });
    }

    @Override
    public void start() {
        if (released) {
            return;
        }
        if (preparing) {
            startWanted = true;
        } else if (state == PREPARED || state == PAUSED || state == COMPLETION) {
            play();
        }
    }

    @Override
    public void pause() {
        if (released) {
            return;
        }
        if (preparing) {
            startWanted = false;
        } else if (state == STARTED) {
            advance();
            handler.removeCallbacks(ticker);
            setState(PAUSED);
        }
    }

    @Override
    public void stop() {
        if (released) {
            return;
        }
        boolean active = preparing || (state != IDLE && state != INITIALIZED && state != STOPPED);
        cancelPlayback();
        if (active) {
            position = 0;
            setState(STOPPED);
        }
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        cancelPlayback();
        released = true;
        handler.removeCallbacksAndMessages(null);
        display = null;
        source = null;
        onErrorListener = null;
        onRenderingStartListener = null;
        onInfoListener = null;
        onStateChangedListener = null;
        state = IDLE;
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long target, SeekMode mode) {
        if (released || state == IDLE || state == INITIALIZED || state == STOPPED || state == ERROR) {
            return;
        }
        if (state == STARTED) {
            advance();
        }
        // The mode is ignored. Both modes land exactly on the clamped target, where the real
        // player's Inaccurate mode goes to the nearest key frame.
        long to = Math.max(0, target);
        if (!live && duration > 0) {
            to = Math.min(to, duration);
        }
        position = to;
        reportPosition();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // The holder is only kept, whereas the real player renders the video onto this surface.
        display = holder;
    }

    @Override
    public void redraw() {
        // nothing is drawn
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setMute(boolean mute) {
        // Only stored: with no audio output there is nothing to mute, unlike the real player.
        this.mute = mute;
    }

    @Override
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == STARTED) {
            advance();
        }
        this.speed = speed;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        this.scaleMode = mode;
    }

    @Override
    public void setVideoBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public void setMaxAccurateSeekDelta(int delta) {
        this.maxAccurateSeekDelta = delta;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    private void play() {
        if (!live && duration > 0 && position >= duration) {
            position = 0;
        }
        lastTick = SystemClock.uptimeMillis();
        setState(STARTED);
        if (!renderingStarted) {
            renderingStarted = true;
            final int gen = generation;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Fired one main-thread turn after the first start without any frame, where
                    // the real player reports this when its first frame is rendered.
                    if (!released && gen == generation && onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    }
                }
            });
        }
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    /** Moves the position on by the time played since the last tick, at the current speed. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        position += (long) ((now - lastTick) * speed);
        lastTick = now;
    }

    private void cancelPlayback() {
        generation++;
        preparing = false;
        startWanted = false;
        renderingStarted = false;
        handler.removeCallbacks(ticker);
    }

    private void reportPosition() {
        // For an on-demand source with a known length, the buffered position is always the full
        // duration, since nothing is fetched. A live or zero-length source reports the play
        // position instead.
        long buffered = live || duration <= 0 ? position : duration;
        info(InfoCode.CurrentPosition, position);
        info(InfoCode.BufferedPosition, buffered);
    }

    private void info(final InfoCode code, final long value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && onInfoListener != null) {
                    onInfoListener.onInfo(new InfoBean(code, value));
                }
            }
        });
    }

    private void setState(final int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(newState);
                }
            }
        });
    }

    private void fail(final int code, final String msg, final String extra) {
        cancelPlayback();
        setState(ERROR);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && onErrorListener != null) {
                    onErrorListener.onError(new ErrorInfo(code, msg, extra));
                }
            }
        });
    }

    /** A live stream (RTS "artc", RTMP) has no end and no duration. */
    private static boolean isLive(String uri) {
        String lower = uri.toLowerCase();
        return lower.startsWith("artc://") || lower.startsWith("rtmp://");
    }

    /** The file path of a local source, or null for a remote one. */
    private static String localPath(String uri) {
        if (uri.startsWith("/")) {
            return uri;
        }
        if (uri.startsWith("file://")) {
            return Uri.parse(uri).getPath();
        }
        return null;
    }

    /** Reads the length of a local media file; a file whose length can't be read gets the nominal length. */
    private static long localDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? NOMINAL_DURATION_MS : Long.parseLong(value);
        } catch (RuntimeException e) {
            return NOMINAL_DURATION_MS;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
