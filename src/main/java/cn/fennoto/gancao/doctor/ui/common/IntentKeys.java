package cn.fennoto.gancao.doctor.ui.common;

/**
 * Names of intent extras. The community prescription screens hand one id along their chain
 * (CommunityTreatment -> CommunityAddMedicine -> CommunityDecoctMethod -> CommunityPreview) under
 * ID, EXTRA_KEY, EXTRA_ID and CONSULT_ID in turn, and the order screens read under ORDER_ID what
 * SearchActivity puts under PAY_ORDER_ID, so those names share one value.
 */
public class IntentKeys {
    public static final String ID = "id";
    public static final String EXTRA_ID = ID;
    public static final String EXTRA_KEY = ID;
    public static final String CONSULT_ID = ID;
    public static final String KEY = "key";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String FROM_TYPE = "from_type";
    public static final String ORDER_ID = "order_id";
    public static final String PAY_ORDER_ID = ORDER_ID;
    public static final String STATUS_PAY = "status_pay";
    public static final String DID_BBS = "did_bbs";
    public static final String NICK = "nick";
    public static final String AGE = "age";
    public static final String SEX = "sex";
}
