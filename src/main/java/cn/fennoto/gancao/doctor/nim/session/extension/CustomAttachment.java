/*
 * Base for all custom message attachments. It stores the integer type tag and leaves reading and
 * writing the payload to subclasses through parseData and packData. CustomAttachParser wraps that
 * payload with the type on the way out and chooses the subclass on the way in.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * The null check here means parseData implementations never receive a null object.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not consulted, so the same JSON is produced for sending and for local
        // storage.
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    /**
     * ****************************************** 解析和封装 ******************************************
     */

    protected abstract void parseData(JSONObject data);

    /**
     * Returning null from packData leaves the data key out of the serialized JSON.
     */
    protected abstract JSONObject packData();
}
