/*
 * Handles row taps for two screens. Whichever constructor ran decides the branch, since only that
 * screen's field is set and the other stays null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap in AnswerHistoryActivity (opens that treatment) or on a stored search word in
 * SearchActivity (searches it again and shows the results list).
 */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private AnswerHistoryActivity answerHistoryActivity;
    private SearchActivity searchActivity;

    public HistoryItemClickListener(AnswerHistoryActivity activity) {
        this.answerHistoryActivity = activity;
    }

    public HistoryItemClickListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The history screen is checked first and returns at once. The search branch runs only
        // when that field is null.
        if (answerHistoryActivity != null) {
            answerHistoryActivity.openTreatmentDetail(position);
            return;
        }
        // The stored word fills the input with the cursor at its end and is searched again. The
        // list then switches from history words to the results adapter, with a listener for result
        // taps.
        String word = searchActivity.searchHistory.get(position);
        searchActivity.mInput.setText(word);
        searchActivity.mInput.setSelection(word.length());
        searchActivity.searchRemote(word);
        searchActivity.mListView.setAdapter(searchActivity.resultAdapter);
        searchActivity.mListView.setOnItemClickListener(new ResultItemClickListener(searchActivity));
    }
}
