/*
 * Drives the chat input bar. Typing switches between the send and more buttons, text and voice
 * messages go out through the container's proxy, and the more button toggles a row of views built
 * from the action list. Pressing the hold button calls the permission listener, and recording
 * begins only when the caller then calls onGrantRecord; releasing the button stops and sends the
 * recording, while a cancel drops it. reload swaps the shared container and rebuilds the actions,
 * whose indexes route activity results back to them. onPause and onDestroy stop any recording
 * without sending it.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionCustomization;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.actions.BaseAction;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment.MessageFragment;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.module.Container;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

/**
 * The input bar of a chat window: text, a hold-to-talk voice button and the "more" actions.
 */
public class InputPanel {

    private Container container;
    private final List<BaseAction> actions;
    private SessionCustomization customization;
    /**
     * Called on each press of the hold-to-talk button; recording itself waits for onGrantRecord.
     */
    private MessageFragment.CheckRecordPermissionListener checkRecordPermissionListener;

    public EditText messageEditText;
    public View textAudioSwitchLayout;
    private final View audioButton;
    private final View textButton;
    private final TextView audioRecordButton;
    private final View moreButton;
    private final View sendButton;
    private final LinearLayout actionsLayout;

    private MediaRecorder recorder;
    private File audioFile;
    private long recordStart;
    /**
     * True while the hold-to-talk button is held. onGrantRecord starts nothing once it is false,
     * so a release during the permission check records nothing.
     */
    private boolean touching;

    public InputPanel(Container container, View rootView, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        messageEditText = (EditText) rootView.findViewById(R.id.editTextMessage);
        textAudioSwitchLayout = rootView.findViewById(R.id.textAudioSwitchLayout);
        audioButton = rootView.findViewById(R.id.buttonAudioMessage);
        textButton = rootView.findViewById(R.id.buttonTextMessage);
        audioRecordButton = (TextView) rootView.findViewById(R.id.audioRecord);
        moreButton = rootView.findViewById(R.id.buttonMoreFuntionInText);
        sendButton = rootView.findViewById(R.id.buttonSendMessage);
        actionsLayout = (LinearLayout) rootView.findViewById(R.id.actionsLayout);
        initActions();
        initListeners();
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
        initActions();
    }

    public void setCheckRecordPermissionListener(MessageFragment.CheckRecordPermissionListener listener) {
        checkRecordPermissionListener = listener;
    }

    private void initActions() {
        // Cleared first so a reload does not add a second set of action views.
        actionsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.activity);
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            // The index is the action's position in the list; onActivityResult uses it to find the
            // action again.
            action.setIndex(i);
            action.setContainer(container);
            TextView view = (TextView) inflater.inflate(R.layout.nim_action_item, actionsLayout, false);
            view.setText(action.getTitleId());
            view.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            view.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(view);
        }
    }

    private void initListeners() {
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the more button stays and no send
                // button appears.
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                moreButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Gaining focus closes the action row, so the keyboard and the actions are not
                // open together.
                actionsLayout.setVisibility(View.GONE);
                container.proxy.onInputPanelExpand();
            }
        });
        sendButton.setOnClickListener(v -> {
            String text = messageEditText.getText().toString();
            // The untrimmed text is sent, and the field is cleared only when the proxy accepts the
            // message.
            if (container.proxy.sendMessage(createTextMessage(text))) {
                messageEditText.setText("");
            }
        });
        moreButton.setOnClickListener(v -> {
            hideInputMethod();
            // Toggles the row, showing it if hidden and hiding it if shown; the proxy hears of it
            // only when the row opens.
            boolean show = actionsLayout.getVisibility() != View.VISIBLE;
            actionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) container.proxy.onInputPanelExpand();
        });
        audioButton.setOnClickListener(v -> switchToAudio(true));
        textButton.setOnClickListener(v -> switchToAudio(false));
        // Returns true to take every touch. ACTION_UP sends the recording and ACTION_CANCEL drops
        // it; neither does anything when no recording started.
        audioRecordButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touching = true;
                if (checkRecordPermissionListener != null) checkRecordPermissionListener.onCheck();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                touching = false;
                stopRecording(event.getAction() == MotionEvent.ACTION_UP);
            }
            return true;
        });
    }

    private void switchToAudio(boolean audio) {
        hideInputMethod();
        actionsLayout.setVisibility(View.GONE);
        messageEditText.setVisibility(audio ? View.GONE : View.VISIBLE);
        audioRecordButton.setVisibility(audio ? View.VISIBLE : View.GONE);
        audioButton.setVisibility(audio ? View.GONE : View.VISIBLE);
        textButton.setVisibility(audio ? View.VISIBLE : View.GONE);
    }

    public IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    /** Starts recording once the record permission is held, if the button is still pressed. */
    public void onGrantRecord() {
        if (!touching || recorder != null) return;
        // Each recording gets a new file in the cache directory, named by the current time in
        // milliseconds.
        audioFile = new File(container.activity.getCacheDir(), "nim_audio_" + System.currentTimeMillis() + ".aac");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            audioRecordButton.setText("松开 发送");
        } catch (Exception e) {
            // On any failure, the half-built recorder is released and cleared, so isRecording
            // stays false and a later press can try again.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    private void stopRecording(boolean send) {
        if (recorder == null) return;
        // Measured before stop. For example, a press held for 800 ms gives 800 and nothing is
        // sent, because at least 1000 ms is needed.
        long duration = System.currentTimeMillis() - recordStart;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // A failing stop clears send, so the file is not sent; the recorder is still released
            // below.
            send = false;
        }
        recorder.release();
        recorder = null;
        audioRecordButton.setText("按住 说话");
        if (send && duration >= 1000) {
            container.proxy.sendMessage(MessageBuilder.createAudioMessage(container.account, container.sessionType, audioFile, duration));
        }
    }

    /** Hides the actions and the keyboard; true when the actions were open. */
    public boolean collapse(boolean immediately) {
        // True only when the action row was showing before this call, whatever the keyboard's
        // state.
        boolean collapsed = actionsLayout.getVisibility() == View.VISIBLE;
        actionsLayout.setVisibility(View.GONE);
        hideInputMethod();
        return collapsed;
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        messageEditText.clearFocus();
    }

    /** Hands an action's result to the action whose index the request code carries. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bits above the low byte hold the action index plus one, and the action gets only the
        // low byte. For example, 0x203 (515) gives 515 >> 8 = 2, so index 1, and the action sees
        // code 3. Codes under 256 give index -1 and are ignored.
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    public void onPause() {
        // Stops without sending, so a recording interrupted by leaving the screen is dropped.
        stopRecording(false);
    }

    public void onDestroy() {
        stopRecording(false);
    }
}
