/*
 * Converts custom attachment JSON shaped as {type, data} to and from CustomAttachment objects.
 * parse reads the integer type, picks the matching subclass and hands it the data object through
 * fromJson. packData builds the same envelope, and CustomAttachment.toJson uses it to serialize
 * every subclass.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer. A missing type key unboxes null, which throws, and
            // the catch below then returns null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Each ROW_TYPE constant maps to one subclass. Adding a new attachment type needs a
            // new case here, or its messages fall through to the default.
            switch (type) {
                case CustomAttachmentType.ROW_TYPE_SINGLE_BUTTON:
                    attachment = new SingleButtonAttachment();
                    break;
                case CustomAttachmentType.ROW_TYPE_DOUBLE_BUTTON:
                    attachment = new DoubleButtonAttachment();
                    break;
                case CustomAttachmentType.ROW_TYPE_FORM_IN:
                    attachment = new FormAttachmentIn();
                    break;
                case CustomAttachmentType.ROW_TYPE_FORM_OUT:
                    attachment = new FormAttachmentOut();
                    break;
                case CustomAttachmentType.ROW_TYPE_MALL_SHARE:
                    attachment = new MallShareAttachment();
                    break;
                case CustomAttachmentType.ROW_TYPE_CALL:
                    attachment = new CallAttachment();
                    break;
                default:
                    // Any unlisted type number, including 0, becomes a DefaultCustomAttachment,
                    // which keeps the raw data text so the message can still be shown.
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            // A missing data key yields null here, and fromJson skips null, so the subclass keeps
            // its default fields.
            attachment.fromJson(data);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // This is null only when the exception came before a subclass was chosen. A failure inside
        // fromJson still returns the partly filled attachment.
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null payload is left out rather than written as null. For example, CallAttachment
        // packs to {"type":16} with no data key.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
