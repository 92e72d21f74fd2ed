package cn.fennoto.gancao.doctor.utils;

public class ImageUtil {
    public static final ImageUtil INSTANCE = new ImageUtil();

    /** The local file path of a picked photo, ready to upload. */
    public String getUploadPath(String path) {
        return DrawableUtils.INSTANCE.toImagePath(path);
    }
}
