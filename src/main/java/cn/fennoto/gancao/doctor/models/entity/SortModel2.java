package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class SortModel2 {
    protected String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }
}
