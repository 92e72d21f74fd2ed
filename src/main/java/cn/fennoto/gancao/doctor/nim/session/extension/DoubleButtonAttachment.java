/*
 * Custom attachment tagged ROW_TYPE_DOUBLE_BUTTON with no payload. Parsing ignores the data, and
 * packing writes only the type.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

public class DoubleButtonAttachment extends CustomAttachment {

    public DoubleButtonAttachment() {
        super(CustomAttachmentType.ROW_TYPE_DOUBLE_BUTTON);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
