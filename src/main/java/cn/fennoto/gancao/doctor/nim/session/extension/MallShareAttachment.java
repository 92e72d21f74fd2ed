/*
 * Custom attachment tagged ROW_TYPE_MALL_SHARE without payload fields. Data is ignored on parse,
 * and packing emits only the type.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

public class MallShareAttachment extends CustomAttachment {

    public MallShareAttachment() {
        super(CustomAttachmentType.ROW_TYPE_MALL_SHARE);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
