// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served: the player view. It plays
// nothing: it shows a dark placeholder with the title, and reports the player's callbacks.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends View {

    private String url;
    private String title;
    private VideoAllCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF212121);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        // a tap starts playback, or reports a start error when there is no URL
        setOnClickListener(v -> {
            if (url == null || url.isEmpty()) {
                callBack.onClickStartError(url, title, this);
            } else {
                startPlayLogic();
            }
        });
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title != null) {
            canvas.drawText(title, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Reports onStartPrepared, then onPrepared, or onPlayError when there is no URL.
     */
    public void startPlayLogic() {
        // No media is prepared or played here; the real player loads the URL before onPrepared.
        callBack.onStartPrepared(url, title, this);
        if (url == null || url.isEmpty()) {
            callBack.onPlayError(url, title, this);
        } else {
            callBack.onPrepared(url, title, this);
        }
    }

    /**
     * Forgets the media, which a real player stops.
     */
    public void release() {
        setUp(null, null);
    }

    /**
     * The end of the media, which a real player reports by itself.
     */
    public void onAutoCompletion() {
        callBack.onAutoComplete(url, title, this);
    }
}
