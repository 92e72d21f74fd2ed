/*
 * Custom attachment tagged ROW_TYPE_FORM_OUT without payload fields. Data is ignored on parse, and
 * packing emits only the type.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

public class FormAttachmentOut extends CustomAttachment {

    public FormAttachmentOut() {
        super(CustomAttachmentType.ROW_TYPE_FORM_OUT);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
