/*
 * Edits and saves a new quick reply. A text watcher keeps a remaining-length counter in tvFlag,
 * measuring length with countChars, and trims input that goes past MAX_LENGTH. Saving from the
 * menu sends the trimmed text to the presenter, shows the returned message as a toast and closes
 * the screen.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ShortcutPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ShortcutPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class ShortcutAddActivity extends SwipeBackActivity implements DataView {

    public static final String EXTRA_DATA = "data";
    @Bind(R.id.edtContent)
    EditText edtContent;
    @Bind(R.id.tvFlag)
    TextView tvFlag;
    /**
     * The limit is in countChars units, so it allows up to 200 ASCII characters or 100 others. A
     * 201st ASCII character makes 100.5, which rounds to 101 and is over the limit.
     */
    private static final int MAX_LENGTH = 100;
    private ShortcutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcutadd);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "快捷回复",
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                long count = countChars(s.toString());
                // On an overflowing edit this briefly shows a negative number. The trim below
                // changes the Editable, which fires this watcher again, and that call rewrites the
                // counter for the shorter text.
                tvFlag.setText((MAX_LENGTH - count) + "");
                if (count > MAX_LENGTH) {
                    // Deletes from the character just before the cursor to the end of any
                    // selection, then resets the text and moves the cursor to the end. For
                    // example, typing a 201st ASCII character at the end removes exactly that
                    // character.
                    s.delete(edtContent.getSelectionStart() - 1, edtContent.getSelectionEnd());
                    edtContent.setText(s);
                    edtContent.setSelection(s.length());
                }
            }
        });
        presenter = new ShortcutPresenterImpl(this);
    }


    // ASCII characters count as half a character
    private long countChars(CharSequence charSequence) {
        double rounded;
        double total = 0;
        for (int i = 0; i < charSequence.length(); i++) {
            char ch = charSequence.charAt(i);
            // Only codes 1 to 126 count as half. Code 0, code 127 and every non-ASCII character
            // count as one.
            if ((ch > 0) && (ch < 127)) {
                total += 0.5;
            } else {
                total += 1;
            }
        }
        // Math.round rounds halves up: "abc" totals 1.5 and counts as 2, while "ab" counts as 1.
        // The second round leaves the already whole value unchanged.
        rounded = Math.round(total);
        return Math.round(rounded);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Surrounding whitespace is trimmed first, so input made only of whitespace counts as
            // empty.
            String content = edtContent.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                // The screen closes only after the presenter returns a Status, and its message is
                // shown as a toast whatever it says.
                presenter.loadShortcutById(content, new ShortcutPresenterImpl.ShortcutListener() {
                    @Override
                    public void onShortcutStatus(Status status) {
                        ToastUtils.showShort(ShortcutAddActivity.this, status.getMsg());
                        finish();
                    }
                });
            } else {
                ToastUtils.showShort(ShortcutAddActivity.this, "请输入快捷回复内容");
            }
        }
        return super.onOptionsItemSelected(item);
    }



    public void showShortcut(Shortcut shortcut) {

    }

    @Override
    public void setData(Object data) {
        showShortcut((Shortcut) data);

    }
}
