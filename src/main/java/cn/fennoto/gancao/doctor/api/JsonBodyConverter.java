/*
 * Bridges Retrofit bodies and app types: fromBody buffers the whole stream as text, logs it,
 * decrypts it with StringCrypto, logs the plain text in chunks and hands it to Gson, while toBody
 * sends the object's toString() bytes. Read or parse failures are printed and give a null result
 * rather than a ConversionException.
 */
package cn.fennoto.gancao.doctor.api;

import android.util.Log;

import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.StringCrypto;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter that reads each response but an image as text, decodes it with StringCrypto
 * and maps it to the requested type with Gson. Request bodies are sent as the object's toString() text.
 */
public class JsonBodyConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // An image reply (a QR code) is left unread: its presenter decodes response.getBody().in().
        if (body.mimeType() != null && body.mimeType().startsWith("image/")) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Log-tag suffix is the type's text from its last dot onward, dot kept: for "class
            // a.b.Reply" it is ".Reply".
            String requestName=type.toString().substring(type.toString().lastIndexOf("."),type.toString().length());
            int tmp;
            InputStream in = body.in();
            // Copies one byte at a time until read() returns -1, so the full body is buffered
            // before any decoding.
            while ((tmp = in.read()) != -1) {
                bos.write(tmp);
            }
            // Bytes become text in the platform default charset.
            String responseJson=bos.toString();
            bos.close();
            // The undecrypted text is logged first, under the devtag tag.
            Log.d("devtag",responseJson);
            responseJson= StringCrypto.decrypt(responseJson);
                // long responses are logged in chunks of 4000 characters
                if(responseJson.length()>4000) {
                    // For example, a length of 9500 gives the slices 0-4000, 4000-8000 and
                    // 8000-9500.
                    for(int i=0;i<responseJson.length();i=i+4000){
                        if(i+4000<responseJson.length())
                            Logger.debug("responseJson-" + requestName, responseJson.substring(i,i+4000));
                        else
                            Logger.debug("responseJson-" + requestName, responseJson.substring(i,responseJson.length()));
                    }
                }else
                    Logger.debug("responseJson-"+requestName,responseJson);
            // Gson parses the decrypted text, not the raw body.
            return new Gson().fromJson(responseJson, type);

        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (JsonParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Reached only after a printed IOException or JsonParseException, so callers get a null
        // body instead of an error.
        return null;
    }

    @Override
    public TypedOutput toBody(final Object body) {
        return new TypedOutput() {
            @Override
            public long length() {
                // Counts the same bytes that writeTo sends, so the declared length matches the
                // written body.
                return body == null ? 0 : body.toString().getBytes().length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(body.toString().getBytes());
            }

            @Override
            public String fileName() {
                return null;
            }

            @Override
            public String mimeType() {
                return "String";
            }
        };

    }
}
