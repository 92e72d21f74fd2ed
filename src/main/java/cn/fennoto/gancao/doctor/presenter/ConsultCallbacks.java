/*
 * Groups result, save, update, delete and query notifications, most of them overloaded: onResult
 * takes one, four or twelve strings, and onDelete takes either an origin URL or a name plus start
 * time.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface ConsultCallbacks {

    void onResult(String content);

    void onSave(String graphic, String followup);

    void onResult(String mobile, String content, String nickname, String avatar);

    void onResult(String name, String age, String sex, String weight, String cost, String priceScope
            , String mobile, String nation, String doctor_id, String special, String graphic, String followup);

    void onUpdate(String content);

    void onUpdate(String graphic, String followup);

    void onDelete(String originUrl);

    void onDelete(String name, String startTime);

    void onQuery(String content);

    void onQuery(String first, String second);
}
