/*
 * Loads a book's JSON file, turns its two-level chapter tree into a flat list of Chapter objects
 * and cuts all their text into fixed-size text pages. The constructor derives characters per line
 * and lines per page from the screen size and the saved text size. getChapterList parses the file
 * through getBook, joins each entry's content, and passes every chapter and section to
 * calChapterInfo, which appends its pages to the shared pages list and records its page range.
 * readPage hands out that same list, so it reflects the latest getChapterList call.
 */
package cn.fennoto.gancao.doctor.reader;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.utils.FileUtils;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BookPageFactory {

    private Paint mPaint;
    private int mVisibleWidth;
    private int mVisibleHeight;
    private int mMarginWidth = 15;
    private int mMarginHeight = 40;
    private int mFontSize = 18;
    private int mTextColor = 0xffcccccc;
    /**
     * Characters per line and lines per page are fixed in the constructor and used by splitTxt.
     */
    private int mLineCount = 0;
    private int mLineWordCount = 0;
    private int mWidth = ScreenUtils2.getWidth();
    private int mHeight = ScreenUtils2.getHeight();
    private int mFontSizePx;

    /**
     * Running count of pages produced so far, which calChapterInfo uses to give each chapter
     * 1-based start and end page numbers.
     */
    private int pageTotal;
    private List<Chapter> chapters;
    private ArrayList<String> pages;

    public BookPageFactory() {
        // The saved text size in dp, defaulting to 18, drives both line metrics below.
        mFontSize = (Integer) UserPrefs.getValue(App.context, "read_text_size", Integer.valueOf(18));
        mVisibleWidth = mWidth - ScreenUtils2.dp2px(mMarginWidth);
        mVisibleHeight = mHeight - ScreenUtils2.dp2px(mMarginHeight) * 2 - ScreenUtils2.getStatusBarHeight(App.context);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mFontSize);
        mPaint.setColor(mTextColor);

        mFontSizePx = ScreenUtils2.dp2px(mFontSize);


        // Integer division that treats each character as one font size wide: with 1000 px of
        // visible width and 50 px per character this gives 20 characters per line.
        mLineWordCount = mVisibleWidth / mFontSizePx;
        // Each line takes the font size plus 7 dp, and one line is subtracted from the count that
        // fits in the visible height.
        mLineCount = mVisibleHeight / ScreenUtils2.dp2px(mFontSize + 7) - 1;

        pageTotal = 0;
        chapters = new ArrayList<>();
        pages = new ArrayList<>();
    }

    /**
     * Returns the page list built by the most recent getChapterList call, not a copy.
     */
    public synchronized ArrayList<String> readPage(@NonNull List<Chapter> mDataSource, int index) {

        return pages;
    }

    public List<Chapter> getChapterList(int bookId) {
        Book book = getBook(BookReadActivity.BASEPATH + bookId + ".txt");
        // If the file is missing, can't be parsed or has no top-level chapters, the list from the
        // previous call is returned untouched.
        if (book == null) return chapters;
        List<Book.ChapterListEntity> bookChapterFirstList = book.getChapterFirstList();
        if (bookChapterFirstList == null || bookChapterFirstList.size() <= 0) return chapters;

        // Clearing here is required because pageTotal and the lists are fields and would otherwise
        // collect pages from an earlier call.
        chapters.clear();
        pages.clear();
        pageTotal = 0;
        for (int i = 0; i < bookChapterFirstList.size(); i++) {
            String chapterContent = getChapterContent(bookChapterFirstList.get(i).getContentList());

            Chapter chapterData = new Chapter();
            chapterData.setId(book.getId());
            chapterData.setName(bookChapterFirstList.get(i).getName());
            chapterData.setContent(chapterContent);
            chapterData.setBookName(book.getTitle());
            // The chapter is paged before its sections, so its page range comes first and the flat
            // list stays in reading order.
            calChapterInfo(chapterData);

            List<Book.ChapterListEntity> bookChapterSecondList = bookChapterFirstList.get(i).getChapterSecondList();
            if (bookChapterSecondList == null || bookChapterSecondList.size() <= 0) continue;
            for (int j = 0; j < bookChapterSecondList.size(); j++) {
                Chapter sectionData = new Chapter();
                sectionData.setId(book.getId());
                if ("雷公炮炙论".equals(book.getTitle())) {
                    // In this book the section name holds the title before '\r' and the text after it
                    String title = bookChapterSecondList.get(j).getName();
                    String title1 = title.substring(0, title.indexOf("\r"));
                    String title2 = title.substring(title.indexOf("\r"), title.length());
                    sectionData.setName(title1);
                    // The text from '\r' onward replaces what the first content entry held, so
                    // getChapterContent below makes it the start of the section's content.
                    bookChapterSecondList.get(j).getContentList().get(0).setContent(title2);
                } else {
                    sectionData.setName(bookChapterSecondList.get(j).getName());
                }
                sectionData.setContent(getChapterContent(bookChapterSecondList.get(j).getContentList()));
                // A non-empty parent name is what TocListAdapter uses to tell sections from
                // top-level chapters.
                sectionData.setParentName(bookChapterFirstList.get(i).getName());
                sectionData.setBookName(book.getTitle());
                calChapterInfo(sectionData);
            }
        }

        return chapters;
    }

    public Book getBook(String fileName) {
        String json = FileUtils.readFile(fileName);
        // Empty file contents and any Gson failure both give null.
        if (TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        try {
            Book book = gson.fromJson(json, Book.class);
            return book;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Joins entry contents in order with no separator, and a null or empty list gives an empty
     * string.
     */
    private String getChapterContent(List<Book.ChapterListEntity.ContentListEntity> contentListEntities) {
        String chapterContent = "";
        if (contentListEntities != null && contentListEntities.size() > 0) {
            for (int i = 0; i < contentListEntities.size(); i++) {
                chapterContent += contentListEntities.get(i).getContent();
            }
        }
        return chapterContent;
    }

    private String getReadContent(Chapter chapter) {
        // The blank line after the name makes splitTxt count an extra line, so the title uses more
        // than one line of the page.
        return chapter.getName() + "\n\n" + chapter.getContent();
    }

    private void calChapterInfo(Chapter data) {
        try {
            ArrayList<String> strings = splitTxt(getReadContent(data), mLineWordCount);
            pages.addAll(strings);
            // Example: with pageTotal 0 and 3 pages the range is 1 to 3 and pageTotal becomes 3,
            // and a following chapter with 2 pages gets 4 to 5.
            data.setStartPage(pageTotal + 1);
            data.setEndPage(pageTotal + strings.size());
            pageTotal += strings.size();
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The chapter is added even when splitting fails, in which case it has no page range.
        chapters.add(data);
    }

    /**
     * Splits the text into pages of mLineCount lines with conWords characters per line.
     * Runs of spaces are turned into a four-space indent.
     */
    public ArrayList<String> splitTxt(String str, int conWords) throws UnsupportedEncodingException {
        // Each '#' still counts as one character of a line although it emits four spaces.
        str = str.replaceAll(" {1,}", "#");
        String page = "";
        // e counts characters in the current line and start counts lines in the current page.
        int e = 0;
        int start = 0;
        ArrayList<String> liststrtxt = new ArrayList<>();

        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '#') {
                page += "    ";
            } else {
                page += c[i];
            }


            // A newline ends the line by setting e to conWords, and a second newline in a row also
            // adds a line to start, so blank lines use page space.
            if (c[i] == '\n') {
                if (i > 0 && c[i - 1] == '\n') {
                    start += 1;
                }
                e = conWords;
            } else {
                e += 1;
            }

            if (start == mLineCount) {
                if (e != conWords) {
                    continue;
                }
                liststrtxt.add(page);

                page = "";
            } else {
                if (e != conWords) {
                    continue;
                }
                // Worked example with conWords 3 and mLineCount 2: "abcdefg" first gives "abc"
                // plus a newline, then at 'f' start reaches 2 and "abc\ndef" is stored, and "g" is
                // added after the loop, giving two pages.
                start += 1;

                if (start != mLineCount) {
                    if (c[i] != '\n') {
                        page += "\n";
                    }

                    e = 0;

                    continue;
                }
                liststrtxt.add(page);

                page = "";
            }

            e = 0;
            start = 0;
        }


        // The remainder is always added as a last page, even when empty, as happens when the text
        // ends exactly on a page boundary.
        liststrtxt.add(page);


        return liststrtxt;
    }

}
