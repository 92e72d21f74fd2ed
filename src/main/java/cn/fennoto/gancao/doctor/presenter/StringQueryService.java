/*
 * Declares one query method taking a single text string.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface StringQueryService {
    void query(String text);
}
