/*
 * Declares thirteen single-file uploads, each taking one Retrofit TypedFile, and a registration
 * submit that takes only strings.
 */
package cn.fennoto.gancao.doctor.presenter;

import retrofit.mime.TypedFile;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter}.
 */
public interface FileUploadService {
    void uploadAvatar(TypedFile avatar);

    void uploadLicense(TypedFile file);

    void uploadCertificate(TypedFile file);

    void uploadIdCard(TypedFile file);

    void uploadDiploma(TypedFile file);

    void uploadPracticeCert(TypedFile file);

    void uploadQualification(TypedFile file);

    void uploadHeadshot(TypedFile file);

    void uploadSignature(TypedFile file);

    void uploadAttachment(TypedFile file);

    void uploadReport(TypedFile file);

    void uploadScan(TypedFile file);

    void uploadRecord(TypedFile file);

    /**
     * Takes fifteen positional strings of one type, so the compiler cannot catch swapped
     * arguments; head_url sits fifth, and the five image urls from id_card_face_url to
     * prct_registrate_url come last.
     */
    void submitRegistration(String token, String ID_Card, String assoc_nation_code, String doc_sex, String head_url, String nation_code, String prof_practice_area, String province, String resume, String surgery_good, String id_card_face_url, String id_card_back_url, String certificate_url, String identity_url, String prct_registrate_url);
}
