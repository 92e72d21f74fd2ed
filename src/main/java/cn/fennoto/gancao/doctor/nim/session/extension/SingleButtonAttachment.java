/*
 * Custom attachment tagged ROW_TYPE_SINGLE_BUTTON with no payload. Parsing ignores the data, and
 * packing writes only the type.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

public class SingleButtonAttachment extends CustomAttachment {

    public SingleButtonAttachment() {
        super(CustomAttachmentType.ROW_TYPE_SINGLE_BUTTON);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
