/*
 * Shows a downloaded text book page by page in a flip view, and downloads the book first when it
 * is missing or outdated. onCreate reads the book record from the intent and starts ChapterTask.
 * That task either downloads the file and recreates the activity, or reads the saved size, page
 * and chapter and starts BookPageTask, which splits the current chapter into pages and positions
 * the flip view. Page callbacks save progress to UserPrefs under keys prefixed with the book id.
 * Changing the text size or night mode saves the choice and recreates the activity, so all state
 * is rebuilt from preferences.
 */
package cn.fennoto.gancao.doctor.reader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.reader.flip.FlipViewController;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.FileDownloader;
import cn.fennoto.gancao.doctor.utils.FileUtils;
import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.squareup.okhttp.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BookReadActivity extends SwipeBackActivity implements BookReadFrameLayout.OnScreenClickListener, FlipViewController.ViewFlipListener {

    public static final String TAG = "BookReadActivity";

    /**
     * This intent extra key holds the Help.Data record of the book. Without it, onCreate stops
     * early and nothing loads.
     */
    public static final String DATA = "data";

    public static final String IS_NIGHT = "is_night";

    /**
     * These sizes are stored under READ_TEXT_SIZE; 18 is the default wherever no size is saved.
     */
    public static final int READ_TEXT_SIZE_SMALL = 16;
    public static final int READ_TEXT_SIZE_MIDDLE = 18;
    public static final int READ_TEXT_SIZE_BIG = 20;

    /**
     * READ_TEXT_SIZE and READ_RESET are global keys. READ_PROGRESS, READ_CHAPTER, VERSION and the
     * per-book copy of READ_TEXT_SIZE are prefixed with the book id, so book 42 stores its page
     * under "42read_progress".
     */
    public static final String READ_TEXT_SIZE = "read_text_size";
    public static final String READ_PROGRESS = "read_progress";
    public static final String READ_CHAPTER = "read_chapter";
    public static final String READ_RESET = "read_reset";

    /**
     * MENG_READER turns true once the first-use overlay is tapped away. LOCAL_BOOKS holds a JSON
     * list of opened books.
     */
    public static final String MENG_READER = "meng_reader";
    public static final String LOCAL_BOOKS = "local_books";
    public static final String VERSION = "version";


    /**
     * This path is computed once, when the class loads, from App.context. Downloads are saved here
     * as "<book id>.txt".
     */
    public static final String BASEPATH = FileUtils.getStoragePath(App.context) + "/book/";


    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tvProgress)
    TextView tvProgress;
    @Bind(R.id.imgLoading)
    ImageView imgLoading;

    @Bind(R.id.tvDownloadHint)
    TextView tvDownloadHint;

    ImageView imgClose;
    TextView tvChapterTitle;

    @Bind(R.id.llBookReadTop)
    LinearLayout mLlBookReadTop;

    @Bind(R.id.rlContainer)
    RelativeLayout rlContainer;

    @Bind(R.id.rlMeng)
    RelativeLayout rlMeng;

    @Bind(R.id.rlProgress)
    RelativeLayout rlProgress;

    @Bind(R.id.rlSize)
    RelativeLayout rlSize;

    @Bind(R.id.rlSizeSmall)
    RelativeLayout rlSizeSmall;

    @Bind(R.id.rlSizeMiddle)
    RelativeLayout rlSizeMiddle;

    @Bind(R.id.rlSizeBig)
    RelativeLayout rlSizeBig;

    @Bind(R.id.ivSizeSmallBg)
    ImageView ivSizeSmallBg;

    @Bind(R.id.ivSizeMiddleBg)
    ImageView ivSizeMiddleBg;

    @Bind(R.id.ivSizeBigBg)
    ImageView ivSizeBigBg;

    @Bind(R.id.tvBookReadMode)
    TextView mTvBookReadMode;

    @Bind(R.id.tvBookReadSettings)
    TextView mTvBookReadSettings;

    @Bind(R.id.tvBookReadToc)
    TextView mTvBookReadToc;

    @Bind(R.id.llBookReadBottom)
    LinearLayout mLlBookReadBottom;


    @Bind(R.id.brflRoot)
    BookReadFrameLayout mBookReadFrameLayout;

    // 带进度下载
    @Bind(R.id.tvDownloadProgress)
    TextView mTvDownloadProgress;

    /**
     * This is the same list instance that is handed to BookReadPageAdapter. BookPageTask clears
     * and refills it in place, so the adapter sees the new pages without being rebuilt.
     */
    private List<String> mContentList = new ArrayList<>();

    @Bind(R.id.flipView)
    FlipViewController flipView;

    /**
     * json 格式化处理
     */
    private Gson mGson;
    /**
     * This is the Gson type for List<Help.Data>, used to read and write the LOCAL_BOOKS list.
     */
    private Type mGsonType;

    /**
     * 书的ID
     */
    private int mBookId;

    /**
     * 当前字体大小
     */
    private int mBookSize;

    //当前章节
    private int currentChapter = 1;

    //上次阅读页
    private int lastProgress = 1;

    /**
     * The chapter dialog is built on first use by showDialog and reused after that.
     */
    private Dialog chapterDialog;
    private View vDialog;
    private TocListAdapter mTocListAdapter;

    private boolean startRead = false;

    /**
     * These edge flags make leaving the last or first page a two-step action; see onViewFlipped.
     */
    private boolean endPage = false;

    private boolean startPage = false;

    private BookPageFactory factory;

    private Help.Data mData;

    /**
     * Holds the most recently created instance; it is set in onCreate.
     */
    public static BookReadActivity bookReadActivity;

    private Animation imgAnimation;

    public List<Chapter> mChapterList;

    /**
     * This vertical offset is computed once in showDialog and used to place the current chapter
     * row in the list.
     */
    private int selectionTop;

    /**
     * When true, the next BookPageTask opens at the start page of currentChapter instead of the
     * saved page. It is reset once used.
     */
    private boolean isJump = false;

    private BookReadPageAdapter readPageAdapter;

    /**
     * onCreate adds the battery-changed and time-tick actions to this filter.
     */
    private IntentFilter intentFilter = new IntentFilter();

    ListView lvChapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, and ButterKnife.bind runs before
        // initResId, which uses the bound views.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_book_read);
        ButterKnife.bind(this);
        bookReadActivity = this;

        // The preference store name is set before any UserPrefs read in this activity.
        UserPrefs.prefsName = "reader";


        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        mData = (Help.Data) getIntent().getSerializableExtra(DATA);
        if (mData == null) {
            return;
        }
        mBookId = mData.getId();
        initResId();
        // showLoadView hides rlContainer. Until hideLoadView runs, onBackPressed refuses to leave.
        showLoadView();

        mGson = new Gson();
        mGsonType = new TypeToken<List<Help.Data>>() {
        }.getType();

        // Loading starts only after the factory, listeners and Gson type exist, because the tasks
        // use all of them.
        new ChapterTask().execute();
    }


    @Override
    public void onBackPressed() {
        // Back closes the open chapter dialog first. It then blocks exit while content is hidden
        // during a download or load, and leaves only in the remaining case.
        if (chapterDialog != null && chapterDialog.isShowing()) {
            chapterDialog.dismiss();
            hideReadBar();
        } else if (rlContainer != null && rlContainer.getVisibility() != View.VISIBLE) {
            ToastUtils.showShort(this, "典藏尚未缓存完成,请稍候退出");
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void initResId() {
        super.initResId();
        // Called from onCreate after binding. It creates the page factory and makes this activity
        // the tap and flip listener, with the loading spinner set to 1500 ms per turn.
        factory = new BookPageFactory();
        mBookReadFrameLayout.setOnScreenClickListener(this);
        flipView.setOnViewFlipListener(this);
        imgAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        imgAnimation.setDuration(1500);
    }

    /**
     * BookPageTask reads the currentChapter field, so callers set that field before calling this.
     */
    public synchronized void showChapterRead(int Chapter) {
        new BookPageTask().execute();
    }


    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvBookReadMode)
    public void onClickChangeMode() {
        // This flips the saved flag and sets the app-wide default night mode to match. recreate
        // applies the new theme to this screen.
        if (AppPrefs.loadBoolean(this, IS_NIGHT, false)) {
            AppPrefs.saveBoolean(this, IS_NIGHT, false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppPrefs.saveBoolean(this, IS_NIGHT, true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        this.recreate();
    }

    @OnClick(R.id.tvBookReadToc)
    public void onClickToc() {
        hideReadBar();
        showDialog();
        // This runs after showDialog, so mTocListAdapter has already been created by the first
        // call.
        mTocListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rlSizeSmall)
    public void onClickSizeSmall() {
        setTextSize(READ_TEXT_SIZE_SMALL);
    }


    @OnClick(R.id.rlSizeMiddle)
    public void onClickSizeMiddle() {
        setTextSize(READ_TEXT_SIZE_MIDDLE);
    }


    @OnClick(R.id.rlSizeBig)
    public void onClickSizeBig() {
        setTextSize(READ_TEXT_SIZE_BIG);
    }


    @OnClick(R.id.tvBookReadSettings)
    @SuppressLint("NewApi")
    void onClickTvSize() {
        // A second tap closes the size panel. Otherwise the option matching the saved size is
        // marked: 16 marks small, 20 marks big, and any other value, such as 18 or an unexpected
        // 17, marks middle.
        if (DensityUtils.isVisible(rlSize)) {
            DensityUtils.hide(rlSize);
        } else {
            int size = (Integer) UserPrefs.getValue(App.context, READ_TEXT_SIZE, READ_TEXT_SIZE_MIDDLE);
            switch (size) {
                case READ_TEXT_SIZE_SMALL:
                    ivSizeSmallBg.setImageResource(R.mipmap.read_size_checked_small);
                    break;
                default:
                    ivSizeMiddleBg.setImageResource(R.mipmap.read_size_checked_middle);
                    break;
                case READ_TEXT_SIZE_BIG:
                    ivSizeBigBg.setImageResource(R.mipmap.read_size_checked_big);
                    break;
            }
            DensityUtils.show(rlSize);
        }
    }

    private void setTextSize(int textSize) {
        hideReadBar();
        // The size is saved globally and for this book, and READ_RESET is set. After recreate,
        // ChapterTask consumes that flag and opens at the start of the current chapter rather than
        // at the saved page number.
        UserPrefs.putValue(App.context, READ_TEXT_SIZE, textSize);
        UserPrefs.putValue(App.context, mBookId + READ_TEXT_SIZE, textSize);
        UserPrefs.putValue(App.context, READ_RESET, true);
        this.recreate();
    }

    private void hideReadBar() {
        // Hiding also covers the download progress text, which showReadBar does not bring back.
        DensityUtils.hide(mLlBookReadBottom, mLlBookReadTop, mTvDownloadProgress);
    }

    private void showReadBar() {
        DensityUtils.show(mLlBookReadBottom, mLlBookReadTop);
    }

    private void toggleReadBar() {
        if (DensityUtils.isVisible(mLlBookReadBottom)) {
            hideReadBar();
        } else {
            showReadBar();
        }
    }

    /**
     * Loads the chapter list in the background into the shared mChapterList field. onPostExecute
     * then runs on the main thread and chooses between downloading and reading.
     */
    class ChapterTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            mChapterList = factory.getChapterList(mBookId);
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Both versions default to 1.0 and are parsed in order. If the file version fails to
            // parse, both stay 1.0 and the version alone never forces a download. A local version
            // that was never saved reads as "0", so any positive file version, such as "2.1", is
            // newer.
            double localVersion = 1.0;
            double dataVersion = 1.0;

            try {
                dataVersion = Double.parseDouble(mData.getFile_version());
                localVersion = Double.parseDouble(String.valueOf(UserPrefs.getValue(App.context, mBookId + VERSION, "0")));
            } catch (Exception e) {

            }

            // A download runs when the chapter list is null or empty, or when the file version is
            // newer, for example "2.1" against a saved "2.0".
            if (mChapterList == null || mChapterList.size() == 0 || dataVersion > localVersion) {
                FileDownloader fileDownloader = new FileDownloader(BASEPATH);

                tvProgress.setText("正在下载");
                tvDownloadHint.setVisibility(View.VISIBLE);
                // The file is fetched from App.imageUrl plus the book path and saved under
                // BASEPATH with the book id as its name.
                fileDownloader.download(App.imageUrl + mData.getPath(), mData.getId() + ".txt", new FileDownloader.Callback() {
                    @Override
                    public void onError(Request request, IOException e) {
                        // Download callbacks can arrive off the main thread, so the toast is
                        // posted to the UI thread. With no book to show, the screen closes; opening
                        // the book again downloads it again.
                        BookReadActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(BookReadActivity.this, "典藏下载失败,请检查网络后重试");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String filePath) {
                        Logger.debug(TAG, filePath);
                        // An empty path counts as no file: it is reported as a failed download,
                        // and nothing is saved.
                        if (TextUtils.isEmpty(filePath)) {
                            onError(null, null);
                            return;
                        }
                        BookReadActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // After a download, the version is recorded and page and chapter
                                // restart at 1. recreate then runs ChapterTask again, which now
                                // finds the chapters.
                                UserPrefs.putValue(App.context, mBookId + VERSION, mData.getFile_version());
                                UserPrefs.putValue(App.context, mBookId + READ_PROGRESS, 1);
                                UserPrefs.putValue(App.context, mBookId + READ_CHAPTER, 1);
                                hideLoadView();
                                recreate();
                            }
                        });


                    }
                });

            } else {
                //目录设置完成

                mBookSize = (int) UserPrefs.getValue(App.context, READ_TEXT_SIZE, READ_TEXT_SIZE_MIDDLE);
                lastProgress = (int) UserPrefs.getValue(App.context, mBookId + READ_PROGRESS, 1);
                currentChapter = (int) UserPrefs.getValue(App.context, mBookId + READ_CHAPTER, 1);

                // READ_RESET is consumed once here and cleared, so only the first load after a
                // size change jumps.
                if ((boolean) UserPrefs.getValue(App.context, READ_RESET, false)) {
                    isJump = true;
                    UserPrefs.putValue(App.context, READ_RESET, false);
                }

                // A per-book size that differs from the global one means the size changed while
                // another book was open. For example, global 20 against a book's saved 18 causes a
                // jump and stores 20 for this book.
                int bookSize = (int) UserPrefs.getValue(App.context, mBookId + READ_TEXT_SIZE, READ_TEXT_SIZE_MIDDLE);
                if (mBookSize != bookSize) {
                    isJump = true;
                    UserPrefs.putValue(App.context, mBookId + READ_TEXT_SIZE, mBookSize);
                }
                showChapterRead(currentChapter);
            }
            super.onPostExecute(integer);
        }
    }


    /**
     * 显示目录
     */
    private void showDialog() {
        // The dialog, adapter and row offset are built once; later calls only move the selection
        // and show the dialog.
        if (chapterDialog == null) {
            chapterDialog = new Dialog(this, R.style.dialog_fullWindow);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vDialog = inflater.inflate(R.layout.dialog_chapter, null);
            tvChapterTitle = (TextView) vDialog.findViewById(R.id.tvChapterTitle);
            tvChapterTitle.setText(mData.getName());
            imgClose = (ImageView) vDialog.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapterDialog.isShowing()) {
                        chapterDialog.dismiss();
                    }
                }
            });
            lvChapter = (ListView) vDialog.findViewById(R.id.lvChapter);
            mTocListAdapter = new TocListAdapter(this, mChapterList);
            lvChapter.setAdapter(mTocListAdapter);

            lvChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    chapterDialog.dismiss();
                    // Rows are 0-based and chapters are 1-based, so row 0 opens chapter 1. isJump
                    // makes the new pages open at that chapter's start.
                    currentChapter = position + 1;
                    isJump = true;
                    showChapterRead(currentChapter);
                    hideReadBar();
                }
            });

            // The current row is centered in the screen height minus 125 dp. For example, a 1920
            // px screen minus 375 px gives 1545, and a 120 px row gives (1545 - 120) / 2 = 712.
            // Measuring row 0 needs at least one chapter.
            int endto = ScreenUtils2.getScreenHeight() - ScreenUtils2.dp2px(125);
            View listitem = mTocListAdapter.getView(0, null, lvChapter);
            listitem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            selectionTop = (endto - listitem.getMeasuredHeight()) / 2;

            chapterDialog.setContentView(vDialog);
            Window dialogWindow = chapterDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.book_chapter_anim);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            chapterDialog.onWindowAttributesChanged(lp);
            chapterDialog.setCanceledOnTouchOutside(true);
        }

        mTocListAdapter.setSelection(currentChapter - 1);
        lvChapter.setSelectionFromTop(currentChapter - 1, selectionTop);
        mTocListAdapter.notifyDataSetChanged();
        chapterDialog.show();
    }


    /**
     * Splits the chapter list for currentChapter into page strings in the background, then on the
     * main thread fills the pages and positions the flip view.
     */
    class BookPageTask extends AsyncTask<Integer, Integer, List<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(Integer... params) {
            return factory.readPage(mChapterList, currentChapter);
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);

            // A null result keeps the previously loaded pages.
            if (strings != null) {
                mContentList.clear();
                mContentList.addAll(strings);
            }

            if (readPageAdapter == null) {
                readPageAdapter = new BookReadPageAdapter(BookReadActivity.this, mContentList, "《" + mData.getName() + "》");
            }

            // The size is set on the adapter before setAdapter so the pages are laid out with it.
            readPageAdapter.textSize = mBookSize;
            flipView.setAdapter(readPageAdapter);

            if (isJump) {
                isJump = false;
                // Start pages are 1-based and selections are 0-based. With chapter 3 starting at
                // page 41, index 2 is read and selection 40 is shown. A lastProgress of 1 likewise
                // becomes page 0.
                int jumpProgress = currentChapter - 1 >= 0 ? currentChapter - 1 : 0;
                int startPage = mChapterList.get(jumpProgress).getStartPage();
                flipView.setSelection(startPage - 1);
            } else {
                flipView.setSelection(lastProgress - 1);
            }


            // This runs once per activity instance; each recreate makes a new instance, so it runs
            // again after recreating.
            if (!isSaved) {
                saveLastReadTime();
                isSaved = true;
            }

            hideLoadView();
        }
    }


    /**
     * 下一章
     */
    @Override
    public void onNextChapter() {

    }

    /**
     * 上一章
     */
    @Override
    public void onPreChapter() {

    }

    /**
     * 页面布局的回调，保存阅读进度和当前章节
     */
    @Override
    public void onLayout(View view, int position) {
        // The page number is the text before "/" in tvPageNumber, so "12/300" saves 12, and text
        // that cannot be parsed saves 0. The first chapter whose start-to-end range holds that
        // page becomes current; with ranges 1-40 and 41-80, page 41 gives chapter 2. If no range
        // matches, currentChapter keeps its value.
        Logger.debug(TAG, "position--" + position + "\nlistSize--" + mContentList.size());
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tvPageNumber);
            int progress = 0;
            try {
                progress = Integer.parseInt(textView.getText().toString().substring(0, textView.getText().toString().indexOf("/")));
            } catch (Exception e) {

            }
            UserPrefs.putValue(App.context, mBookId + READ_PROGRESS, progress);
            for (int i = 0; i < mChapterList.size(); i++) {
                int start = mChapterList.get(i).getStartPage();
                int end = mChapterList.get(i).getEndPage();
                if (start <= progress && end >= progress) {
                    currentChapter = i + 1;
                    break;
                }
            }
            UserPrefs.putValue(App.context, mBookId + READ_CHAPTER, currentChapter);
        }
    }

    /**
     * 中间部分的点击回调
     */
    @Override
    public void onCenterClick() {
        toggleReadBar();
    }

    /**
     * 两边区域的点击回调
     */
    @Override
    public void onSideClick(boolean pre) {
        // While the bars are shown, a side tap only hides them. Otherwise it moves one page. At
        // page 0 or the last page it sets the edge flag first, so onViewFlipped treats a flip
        // reported there as the second attempt.
        if (DensityUtils.isVisible(mLlBookReadBottom)) {
            hideReadBar();
        } else {
            if (pre) {
                if (flipView.getSelectedItemPosition() == 0) {
                    startPage = true;
                }
                endPage = false;
                flipView.setSelection(flipView.getSelectedItemPosition() - 1);
            } else {
                if (flipView.getSelectedItemPosition() == mContentList.size() - 1) {
                    endPage = true;
                }
                startPage = false;
                flipView.setSelection(flipView.getSelectedItemPosition() + 1);
            }
        }
    }

    /**
     * 翻页效果的回调
     */
    @Override
    public void onViewFlipped(View view, int position) {
        hideReadBar();
        // Reaching the last page only arms endPage; a later flip reported at that page clears it
        // and calls onNextChapter. With 10 pages, arriving at 9 arms the flag. Page 0 works the
        // same way with onPreChapter, and any middle page clears both flags.
        if (position == mContentList.size() - 1) {
            if (!endPage) {
                endPage = true;
                return;
            }
            endPage = false;
            onNextChapter();
        } else if (position == 0) {
            if (!startPage) {
                startPage = true;
                return;
            }
            startPage = false;
            onPreChapter();
        } else {
            startPage = false;
            endPage = false;
        }
    }


    private void showLoadView() {
        // rlContainer's visibility is also what onBackPressed checks to decide whether leaving is
        // allowed.
        rlContainer.setVisibility(View.GONE);
        rlProgress.setVisibility(View.VISIBLE);
        imgLoading.startAnimation(imgAnimation);
    }

    private void hideLoadView() {
        imgLoading.clearAnimation();
        rlProgress.setVisibility(View.GONE);
        rlContainer.setVisibility(View.VISIBLE);
    }


    private boolean isSaved;

    private void saveLastReadTime() {
        // Until the overlay has been tapped once, it is shown over the page at alpha 230 of 255;
        // the tap saves MENG_READER so it stays hidden later.
        if (!(boolean) UserPrefs.getValue(App.context, MENG_READER, false)) {
            rlMeng.setBackgroundResource(R.mipmap.meng_reader);
            rlMeng.getBackground().setAlpha(230);
            rlMeng.setVisibility(View.VISIBLE);
            rlMeng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserPrefs.putValue(App.context, MENG_READER, true);
                    rlMeng.setVisibility(View.GONE);
                }
            });
        }
        // The stored list is parsed, entries with this book's id are removed, and the current book
        // is appended, so it ends up last in LOCAL_BOOKS.
        String json = String.valueOf(UserPrefs.getValue(App.context, LOCAL_BOOKS, ""));
        List<Help.Data> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            dataList = mGson.fromJson(json, mGsonType);
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (mBookId == dataList.get(i).getId()) {
                        dataList.remove(i);
                    }
                }
            }
        }
        dataList.add(mData);
        UserPrefs.putValue(App.context, LOCAL_BOOKS, mGson.toJson(dataList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flip view gets the activity's resume and pause calls, which it needs to start and
        // stop its own drawing.
        flipView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        flipView.onPause();
    }
}
