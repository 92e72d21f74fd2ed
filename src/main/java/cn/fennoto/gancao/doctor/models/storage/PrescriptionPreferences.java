package cn.fennoto.gancao.doctor.models.storage;

/**
 * The prescription preferences of models.prefs under the name SearchActivity imports: save()
 * stores a found record for the preview to prescribe again.
 */
public class PrescriptionPreferences extends cn.fennoto.gancao.doctor.models.prefs.PrescriptionPreferences {
}
