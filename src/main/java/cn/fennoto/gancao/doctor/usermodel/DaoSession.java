/*
 * Holds one PatientInfoDao bound to this session. The constructor copies the master's config for
 * it and gives the copy its own identity scope. It then registers the DAO for PatientInfo2, so the
 * session's generic entity calls reach it. clear empties that scope.
 */
package cn.fennoto.gancao.doctor.usermodel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig patientInfoDaoConfig;

    private final PatientInfoDao patientInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made from the same
        // DaoMaster config map.
        patientInfoDaoConfig = daoConfigMap.get(PatientInfoDao.class).clone();
        patientInfoDaoConfig.initIdentityScope(type);

        patientInfoDao = new PatientInfoDao(patientInfoDaoConfig, this);

        registerDao(PatientInfo2.class, patientInfoDao);
    }

    public void clear() {
        // After this, a load reads the row from the database again instead of returning a cached
        // object.
        patientInfoDaoConfig.clearIdentityScope();
    }

    public PatientInfoDao getPatientInfoDao() {
        return patientInfoDao;
    }

}
