/*
 * Shows an incoming or outgoing call screen from the intent extras and tracks the call only
 * through its visible state. An incoming call shows an answer button that hides itself and starts
 * the chronometer from the current elapsed time. Hang-up and back both stop the chronometer before
 * the screen closes, and subclasses change only the kind label through callKind.
 */
package cn.fennoto.gancao.doctor.im.call;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import com.bumptech.glide.Glide;

/**
 * Voice call screen, opened by CallReceiver for an incoming Easemob call (extras username,
 * isComingCall, name, photo). No call service or audio device is reached here: the screen shows
 * the caller, answering starts the call timer, hanging up ends the call and closes the screen.
 */
public class VoiceCallActivity extends AppCompatActivity implements View.OnClickListener {

    protected String username;
    protected boolean isComingCall;
    private TextView stateText;
    private MyChronometer chronometer;
    private View answerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_call);
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        String name = getIntent().getStringExtra("name");
        String photo = getIntent().getStringExtra("photo");

        ((TextView) findViewById(R.id.tv_call_kind)).setText(callKind());
        ((TextView) findViewById(R.id.tv_nick)).setText(name == null || name.isEmpty() ? username : name);
        ImageView avatar = (ImageView) findViewById(R.id.iv_avatar);
        // The avatar is loaded only when a photo URL is present; otherwise the layout's default
        // image stays.
        if (photo != null && !photo.isEmpty()) {
            Glide.with(this).load(photo).into(avatar);
        }
        stateText = (TextView) findViewById(R.id.tv_call_state);
        chronometer = (MyChronometer) findViewById(R.id.chronometer);
        answerButton = findViewById(R.id.btn_answer_call);
        answerButton.setOnClickListener(this);
        findViewById(R.id.btn_hangup_call).setOnClickListener(this);

        if (isComingCall) {
            stateText.setText(R.string.im_call_incoming);
        } else {
            // Outgoing calls have nothing to answer, so the answer button is hidden from the
            // start.
            answerButton.setVisibility(View.GONE);
            stateText.setText(R.string.im_call_outgoing);
        }
    }

    /** The kind of call, shown above the caller. */
    protected int callKind() {
        // VideoCallActivity overrides this to show the video label; nothing else differs.
        return R.string.im_call_voice;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_answer_call) {
            answerButton.setVisibility(View.GONE);
            stateText.setText(R.string.im_call_connected);
            // Sets the base to the current elapsed time so the timer starts at zero when the call
            // is answered.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setVisibility(View.VISIBLE);
            chronometer.start();
        } else if (v.getId() == R.id.btn_hangup_call) {
            chronometer.stop();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the timer before the default back handling closes the screen.
        chronometer.stop();
        super.onBackPressed();
    }
}
