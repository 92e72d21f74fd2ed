/*
 * Holds a remain_days String, a list of ListDid and a list of HistoryList lists. remain_days has
 * two accessor pairs, getRemainDays/setRemainDays and getRemain_days/setRemain_days. Both pairs
 * share one field, so a write through either is read back by both.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class JsonRootBean {

    private String remain_days;

    private List<ListDid> list_did;

    private List<List<HistoryList>> history_list;


    public List<ListDid> getList_did() {
        return list_did;
    }

    public void setList_did(List<ListDid> list_did) {
        this.list_did = list_did;
    }

    public List<List<HistoryList>> getHistory_list() {
        return history_list;
    }

    public void setHistory_list(List<List<HistoryList>> history_list) {
        this.history_list = history_list;
    }

    public void setRemainDays(String remain_days) {
        this.remain_days = remain_days;
    }

    public String getRemainDays() {
        return remain_days;
    }


    public String getRemain_days() {
        return remain_days;
    }

    public void setRemain_days(String remain_days) {
        this.remain_days = remain_days;
    }
}
