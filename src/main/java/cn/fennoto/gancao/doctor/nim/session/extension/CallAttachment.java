/*
 * Custom attachment tagged ROW_TYPE_CALL that carries no payload. Incoming data is ignored and
 * packing returns null, so its JSON holds only the type.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CallAttachment extends CustomAttachment {

    public CallAttachment() {
        super(CustomAttachmentType.ROW_TYPE_CALL);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
