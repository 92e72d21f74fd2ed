/*
 * Hosts a chat session. onCreate inflates the subclass's layout and lets the subclass set up the
 * toolbar. It then reads the session account and customization from the intent extras, adds the
 * customization's buttons to the toolbar, and places the subclass's message fragment in its
 * container. The order matters because the option buttons need the toolbar that initToolBar sets
 * through setToolBar. Back presses and activity results go to the fragment first, and the title is
 * shown in a separate text view instead of the toolbar's own title.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.session.SessionCustomization;
import cn.fennoto.gancao.doctor.nim.uikit.api.wrapper.NimToolBarOptions;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment.MessageFragment;

/**
 * A chat window: a toolbar with the session's option buttons over a message fragment.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {

    /**
     * Read from the "account" extra and passed to each option button's click.
     */
    protected String sessionId;
    private MessageFragment messageFragment;
    private Toolbar toolbar;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        sessionId = getIntent().getStringExtra("account");
        addOptionButtons((SessionCustomization) getIntent().getSerializableExtra("customization"));
        messageFragment = fragment();
        // commitNow attaches the fragment before onCreate returns, so messageFragment is in place
        // for the later callbacks that forward to it.
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragment.getContainerId(), messageFragment).commitNow();
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    public void setToolBar(int toolBarId, NimToolBarOptions options) {
        // Called from the subclass's initToolBar; until then toolbar is null and addOptionButtons
        // adds nothing. Options without isNeedNavigate get no navigation icon.
        toolbar = (Toolbar) findViewById(toolBarId);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Puts setTitle's text in the layout's tvTitle view when there is one, and blanks the
        // toolbar's own title so the text does not show twice.
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        if (titleView != null) titleView.setText(title);
        if (toolbar != null) toolbar.setTitle("");
    }

    /** The session's buttons at the right of the toolbar, in a view tagged "toolbarMenu". */
    private void addOptionButtons(SessionCustomization customization) {
        // Nothing is added when there is no toolbar, no customization, or a null or empty button
        // list.
        if (toolbar == null || customization == null || customization.buttons == null || customization.buttons.isEmpty()) {
            return;
        }
        LinearLayout menu = new LinearLayout(this);
        menu.setTag("toolbarMenu");
        for (SessionCustomization.OptionsButton button : customization.buttons) {
            TextView view = new TextView(this);
            // Only the first button gets the "tv_menu" tag.
            if (menu.getChildCount() == 0) view.setTag("tv_menu");
            if (button.textRes != 0) view.setText(button.textRes);
            view.setTextColor(0xFFFFFFFF);
            view.setPadding(24, 0, 24, 0);
            view.setOnClickListener(v -> button.onClick(this, v, sessionId));
            menu.addView(view);
        }
        toolbar.addView(menu, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the input actions, which start their pages from the activity.
        if (messageFragment != null && (requestCode & 0xffff0000) == 0) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the press first; when it returns true, the activity stays open.
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
