package cn.fennoto.gancao.doctor.presenter;

import retrofit.mime.TypedFile;

/**
 * Contract for image uploads, numbered first through thirteenth, plus one form submission.
 */
public interface FileUploadService {

    void uploadFirstImage(TypedFile file);

    void uploadSecondImage(TypedFile file);

    void uploadThirdImage(TypedFile file);

    void uploadFourthImage(TypedFile file);

    void uploadFifthImage(TypedFile file);

    void uploadSixthImage(TypedFile file);

    /**
     * All image references arrive in the single urls String. The other form fields are also passed
     * as Strings.
     */
    void submitForm(String disease, String manTime, String sinceTime, String stageVirus, String timeStamp, String sign, String name, String gender, String birth, String height, String beishu, String takeTime, String weak, String question,String urls);

    void uploadSeventhImage(TypedFile file);

    void uploadEighthImage(TypedFile file);

    void uploadNinthImage(TypedFile file);

    void uploadTenthImage(TypedFile file);

    void uploadEleventhImage(TypedFile file);

    void uploadTwelfthImage(TypedFile file);

    void uploadThirteenthImage(TypedFile file);
}
