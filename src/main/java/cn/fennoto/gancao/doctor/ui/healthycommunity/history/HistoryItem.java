/*
 * Holds the text of one search-history entry, built by HistoryDao.queryHistory.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.history;

public class HistoryItem {
    
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
