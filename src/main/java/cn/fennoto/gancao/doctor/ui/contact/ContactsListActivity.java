/*
 * Lets the user pick a phone contact and returns its name and number to the calling screen.
 * onCreate builds the views and then either requests READ_CONTACTS or loads contacts directly.
 * Loading runs on a background thread that fills the shared contacts list. It then creates the
 * adapter on the UI thread and attaches it as both data source and scroll listener. The activity
 * receives the adapter's callbacks to move and relabel the floating index, and SideBar's letter
 * callbacks to jump to a group. Item clicks and index jumps read the same list the adapter shows.
 */
package cn.fennoto.gancao.doctor.ui.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载手机通讯录，并能快速滑动
 * 添加手机联系人
 */
public class ContactsListActivity extends AppCompatActivity implements SideBar.LetterChangeListener, ContactIndexListener {

    private ListView listView;
    private TextView indexText;
    private SideBar sideBar;

    private List<ContactItem> contacts = new ArrayList<>();
    private ContactsAdapter adapter;

    private TextView toastText;

    /**
     * Ties requestPermissions to onRequestPermissionsResult; results carrying any other code are
     * ignored.
     */
    private final static int permissionRequestCode = 17;
    /**
     * Column order fixes nameColumn at 0 and numberColumn at 1 by position, while phonebook_label
     * is read by name through getColumnIndex. Reordering this array requires updating the two
     * indices.
     */
    private final static String[] projection = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            "phonebook_label"
    };
    private final static int nameColumn = 0;
    private final static int numberColumn = 1;
    private final static String phonebookLabelColumn = "phonebook_label";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactlist);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "添加手机联系人", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
        //Android6.0动态申请读取通讯录权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, permissionRequestCode);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            try {
                loadContacts();
            } catch (Exception e) {
                ToastUtils.showShort(this, "当前应用缺少必要权限。\n请点击设置-权限-打开所需权限.");
            }
        } else {
            ToastUtils.showShort(this, "当前应用缺少必要权限。\n请点击设置-权限-打开所需权限.");
        }
        // The click listener is attached even when nothing loads; an empty list simply has no rows
        // to click.
        setupItemClick();
    }

    /*点击item回值*/
    protected void setupItemClick() {
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes the same list given to the adapter, so the clicked row and
                // the returned contact match. The caller reads them under "name" and "phone".
                intent.putExtra(Keys.nameKey, contacts.get(i).getName());
                intent.putExtra(Keys.phone, contacts.get(i).getPhone());
                setResult(Activity.RESULT_OK, intent);//返回数据
                ContactsListActivity.this.finish();
            }
        });
    }

    /**
     * 初始化View
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        // setOverScrollMode exists from API 9, and this guard calls it only above that level.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        indexText = (TextView) findViewById(R.id.index);

        sideBar = (SideBar) findViewById(R.id.sideBar);
        // The side bar shows the touched letter in tv_toast and reports it back through
        // scrollToLetter.
        sideBar.setToastTextView((TextView) findViewById(R.id.tv_toast));
        sideBar.setOnTouchTextChangeListener(this);
    }

    /**
     * 加载本地联系人
     */
    private void loadContacts() {
        // The query runs off the UI thread. contacts is filled here and handed to the adapter only
        // afterwards, on the UI thread. contacts is never cleared, so each call to loadContacts
        // appends another full set of items.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Sorting by sort_key is expected to place equal phonebook labels next to each
                    // other, which the adapter's header logic and findLetterPosition rely on.
                    Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "sort_key");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            ContactItem contactItem = new ContactItem();
                            contactItem.setPhone(cursor.getString(numberColumn));
                            // Each row of the Phone table is one number, so rows without a number
                            // are skipped and a contact with two numbers yields two items.
                            if (!(TextUtils.isEmpty(contactItem.getPhone()))) {
                                contactItem.setName(cursor.getString(nameColumn));
                                contactItem.setLabel(cursor.getString(cursor.getColumnIndex(phonebookLabelColumn)));
                                contacts.add(contactItem);
                            }
                        }
                        cursor.close();
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                adapter = new ContactsAdapter(ContactsListActivity.this, contacts);
                                adapter.setScrollListener(ContactsListActivity.this);
                                listView.setAdapter(adapter);
                                listView.setOnScrollListener(adapter);
                            } catch (Exception e) {
                                ToastUtils.showShort(ContactsListActivity.this, "当前应用缺少读取通讯录权限。\n请点击\"设置\"-\"权限\"-打开所需权限。");
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure during the query prints the stack trace and shows the permission
                    // toast on the UI thread. contacts may then hold a partial list with no
                    // adapter attached.
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.showShort(ContactsListActivity.this, "当前应用缺少读取通讯录权限。\n请点击\"设置\"-\"权限\"-打开所需权限。");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted first result triggers loading; a denial leaves the screen empty and shows
        // no message.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    @Override
    public void onIndexOffset(int offset) {
        // The cast requires indexText's parent to supply margin-capable layout params. A topMargin
        // of 0 restores the resting position, and negative values slide the index up.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) indexText.getLayoutParams();
        lp.topMargin = offset;
        indexText.setLayoutParams(lp);
    }

    @Override
    public void onLetterChanged(String letter) {
        indexText.setText(letter);
    }

    //滑动到索引字母
    @Override
    public void scrollToLetter(String letter) {
        int position = findLetterPosition(letter);
        listView.setSelection(position);
    }

    /**
     * Returns the first position whose label equals the letter. Labels [A, A, B] give 2 for "B",
     * and a letter not present gives -1, which is passed straight to setSelection. "↑" and "☆"
     * return 0 only when the list is non-empty, since that check sits inside the loop; an empty
     * list always gives -1.
     */
    private int findLetterPosition(String letter) {
        for (int i = 0; i < contacts.size(); i++) {
            if (letter.equals(contacts.get(i).getLabel())) {
                return i;
            } else if (letter.equals("↑") || letter.equals("☆")) {
                return 0;
            }
        }
        return -1;
    }

}
