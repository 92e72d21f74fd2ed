/*
 * Shows a phone consultation record in the chat: a title with the call length and a button that
 * plays the call recording. Tapping the button cycles the MediaPlayer through create-and-start,
 * pause and resume. Once a player exists, a background thread refreshes the elapsed time every
 * second until stop releases it. The static instance field points to the holder that is currently
 * playing.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

/**
 * 电话问诊
 */
public class MsgViewHolderCall extends MsgViewHolderBase {

    /**
     * start sets this field, while pause and stop clear it. It is public and static, so code
     * outside the holder can reach the one active recording.
     */
    public static MsgViewHolderCall instance;
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView iv;
    private View layPlay;
    /**
     * Created on the first tap and released by stop. Null means idle, and the update thread also
     * uses null as its exit test.
     */
    private MediaPlayer mediaPlayer;
    /** The message whose recording the player holds. */
    private IMMessage playerMessage;

    public MsgViewHolderCall(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        iv = (ImageView) findViewById(R.id.iv);
        layPlay = findViewById(R.id.layPlay);
    }

    @Override
    protected void bindContentView() {
        // Holders are recycled. If this one is still playing another message's recording, that
        // player is released before the new message is shown.
        if (mediaPlayer != null && !message.isTheSame(playerMessage)) {
            stop();
        }
        // call_length 问诊时长
        String callLength = IMHelper.getMsgExt(message, "call_length");
        if (!TextUtils.isEmpty(callLength)) {
            try {
                // A non-numeric call_length throws NumberFormatException, which is caught here,
                // and the title is left untouched.
                String formatTime = DateUtil.formatDuration(Integer.parseInt(callLength), "分", "秒");
                tvTitle.setText(String.format(context.getString(R.string.consult_call_length), formatTime));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        // file_url 问诊录音地址，拼接在 App.uploadUrl 之后
        String fileUrl = IMHelper.getMsgExt(message, "file_url");

        // The listener captures fileUrl from this bind, so each rebind replaces it with the
        // current message's address.
        layPlay.setOnClickListener(v -> {
            if (TextUtils.isEmpty(fileUrl)) {
                ToastUtils.showShort(context, "获取音频地址失败");
                return;
            }

            // There are three states. With no player, one is created, prepared and started; a
            // playing player is paused; a paused player resumes from its position.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                playerMessage = message;
                mediaPlayer.setLooping(false);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                // When playback ends on its own, the player is released, so the next tap builds a
                // fresh one.
                mediaPlayer.setOnCompletionListener(player -> stop());

                // 更新播放时长
                new Thread(() -> {
                    // The loop polls once per second and ends on its next test after stop sets the
                    // field to null.
                    while (mediaPlayer != null) {
                        ((Activity) context).runOnUiThread(() -> {
                            // Re-checks for null, because stop() may have run between the loop
                            // test and this UI post. A closed chat screen releases the player,
                            // which also ends this loop.
                            if (mediaPlayer != null && ((Activity) context).isDestroyed()) {
                                stop();
                            }
                            // Shows 0 when stop has already run in this same UI post.
                            tvTime.setText(DateUtil.formatMillis(mediaPlayer == null ? 0L : mediaPlayer.getCurrentPosition()));
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }).start();

                try {
                    mediaPlayer.setDataSource(App.uploadUrl + fileUrl);
                    // prepare runs synchronously, so start is only reached once the source is
                    // ready.
                    mediaPlayer.prepare();
                    start();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                    // On failure the player is released and nulled, so the next tap tries again
                    // and the update thread stops looping.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                iv.setImageResource(R.mipmap.ic_play);
                // Clearing the field on pause means it only points at a holder that is actually
                // playing.
                instance = null;
            } else {
                start();
            }
        });

    }

    /**
     * Requires a prepared, non-null player. Both callers reach it only on that path.
     */
    private void start() {
        mediaPlayer.start();
        iv.setImageResource(R.mipmap.ic_pause);
        instance = this;
    }

    @SuppressLint("SetTextI18n")
    public void stop() {
        // Requires a non-null player. Every caller checks for one first or runs from the player's
        // own completion listener.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        iv.setImageResource(R.mipmap.ic_play);
        // Resets the icon and the elapsed time so a stopped row looks the same as one never
        // played.
        tvTime.setText("00:00");
        instance = null;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_row_call;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
