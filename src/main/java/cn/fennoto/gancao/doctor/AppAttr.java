/*
 * Gathers styleable attribute arrays from R under shorter names so widget code can pass them when
 * reading their XML attributes.
 */
package cn.fennoto.gancao.doctor;

/**
 * The custom view attributes of the app's widgets (res/values/attrs.xml, common.xml).
 */
public class AppAttr {

    public static final int[] MrLiUpload = R.styleable.MrLiUpload;
    public static final int[] MrLiUploadExag = R.styleable.MrLiUploadExag;

    /**
     * Each field points to the same array as its R.styleable entry, so it changes whenever the
     * resources are regenerated.
     */
    public static class StyleableAttrs {
        public static final int[] MrLiAddress = R.styleable.MrLiAddress;
        public static final int[] MrLiMoney = R.styleable.MrLiMoney;
        public static final int[] MrLiTieshu = R.styleable.MrLiTieshu;
        public static final int[] TriangleView = R.styleable.TriangleView;
        public static final int[] MyDrug = R.styleable.MyDrug;
        public static final int[] MyCheckEditext = R.styleable.MyCheckEditext;
        public static final int[] MyHorizontalView = R.styleable.MyHorizontalView;
        public static final int[] keyboard = R.styleable.keyboard;
        public static final int[] searchedit = R.styleable.searchedit;
    }
}
