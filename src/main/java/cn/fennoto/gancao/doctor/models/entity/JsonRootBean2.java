/*
 * Carries the same values as JsonRootBean plus a status String, with no shared supertype between
 * the two. history_list is a list of lists, so each outer entry is itself a list of HistoryList
 * and may be empty or null independently.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class JsonRootBean2 {

    private String status;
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

    /**
     * Writes the same field as setRemain_days, so the two setter names are interchangeable.
     */
    public void setRemainDays(String remain_days) {
        this.remain_days = remain_days;
    }

    public String getRemainDays() {
        return remain_days;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemain_days() {
        return remain_days;
    }

    public void setRemain_days(String remain_days) {
        this.remain_days = remain_days;
    }
}
