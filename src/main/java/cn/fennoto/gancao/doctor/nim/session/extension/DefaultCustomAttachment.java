/*
 * Fallback attachment for any type number the parser does not map. It stores the incoming data
 * object as raw JSON text and re-parses that text when packing, so the payload passes through
 * unchanged.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 系统已知的不认识的消息
 */
public class DefaultCustomAttachment extends CustomAttachment {

    /**
     * Verbatim JSON text of the data object. It stays null when the message had no data, because
     * fromJson skips parseData in that case.
     */
    private String content;

    public DefaultCustomAttachment() {
        super(0); // 默认type值为0
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        // A parse failure is only logged, and the null result drops data from the packed JSON. The
        // type written out is 0, not the message's original number.
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(content);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return jsonObject;
    }

    /**
     * ****************************** 对外接口 **********************************
     */

    public String getContent() {
        return content;
    }
}
