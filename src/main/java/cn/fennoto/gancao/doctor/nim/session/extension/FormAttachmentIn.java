/*
 * Custom attachment tagged ROW_TYPE_FORM_IN without payload fields. Data is ignored on parse, and
 * packing emits only the type.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

public class FormAttachmentIn extends CustomAttachment {

    public FormAttachmentIn() {
        super(CustomAttachmentType.ROW_TYPE_FORM_IN);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }

}
