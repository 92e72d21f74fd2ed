/*
 * Turns prescription rows into JSON array strings, either read from an on-screen LinearLayout or
 * re-encoded from a JSON string. The layout methods copy each row's edited dosage and note text
 * into the Prescription stored as that row's tag before encoding it. The string methods parse the
 * input with Gson, re-encode each element and strip a fixed set of keys through org.json. Each
 * element goes through Gson and then org.json JSONObject, and elements are joined by hand into
 * "[...]".
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionJson {


    /**
     * Returns "" for a null or childless layout. Otherwise every child must carry a Prescription
     * tag and contain the herbs_g and tv_breif views, or the casts and calls below throw. Output
     * order follows child order.
     */
    public static String serializeLayout(LinearLayout linearLayout){
        if (linearLayout==null||linearLayout.getChildCount()<=0){
            return "";
        }
        List<Prescription> prescriptions = new ArrayList<>();
        StringBuilder jsonString=new StringBuilder();

        jsonString.append("[");
        for (int i=0;i<linearLayout.getChildCount();i++){

            View view = linearLayout.getChildAt(i);
            EditText g = (EditText) view.findViewById(R.id.herbs_g);
            TextView textView = (TextView) view.findViewById(R.id.tv_breif);
            // The tagged Prescription is changed in place, so anyone holding these objects sees
            // the edited values after this call.
            Prescription prescription = (Prescription) view.getTag();
            prescriptions.add(prescription);
            String g_f = g.getText().toString();
            // The herbs_g text is stored untrimmed through setK, while the tv_breif text is
            // trimmed before going to setB.
            prescription.setK(g_f);
            prescription.setB(textView.getText().toString().trim());
            Gson gon= new Gson();
            String json=gon.toJson(prescription);

            JSONObject jsonobj=null;
            try {
                jsonobj = new JSONObject(json);
                // The reassignment only runs after a successful parse, so on a JSONException json
                // keeps the raw Gson output and that is appended instead.
                json=null;
                json=jsonobj.toString();
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);

            }

            jsonString.append(json);
            // The comma goes after every element but the last: with two children, i=0 gives 1≠2
            // and appends one, and i=1 gives 2=2 and appends none, so the result is "[a,b]".
            if (linearLayout.getChildCount()!=i+1){
                jsonString.append(",");
            }

        }
        jsonString.append("]");
        return jsonString.toString();
    }

    /**
     * Applies the same per-row updates as serializeLayout, with the same preconditions on each
     * child, but returns the tagged Prescriptions in child order. It returns null, not an empty
     * list, for a null or childless layout.
     */
    public static List<Prescription> collectLayoutPrescriptions(LinearLayout linearLayout){
        if (linearLayout==null||linearLayout.getChildCount()<=0){
            return null;
        }
        List<Prescription> prescriptions = new ArrayList<>();
        StringBuilder jsonString=new StringBuilder();

        jsonString.append("[");
        for (int i=0;i<linearLayout.getChildCount();i++){

            View view = linearLayout.getChildAt(i);
            EditText g = (EditText) view.findViewById(R.id.herbs_g);
            TextView textView = (TextView) view.findViewById(R.id.tv_breif);
            Prescription prescription = (Prescription) view.getTag();
            prescriptions.add(prescription);
            String g_f = g.getText().toString();
            prescription.setK(g_f);
            prescription.setB(textView.getText().toString().trim());
            Gson gon= new Gson();
            String json=gon.toJson(prescription);

            JSONObject jsonobj=null;
            try {
                jsonobj = new JSONObject(json);
                json=null;
                json=jsonobj.toString();
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);

            }

            jsonString.append(json);
            if (linearLayout.getChildCount()!=i+1){
                jsonString.append(",");
            }

        }
        jsonString.append("]");
        return prescriptions;
    }

    /**
     * Accepts a JSON array of Prescription objects. It returns "" when p is empty, when Gson
     * yields null (for input "null") or when the list is empty. Gson parse errors are not caught
     * and reach the caller.
     */
    public static String toFilteredJson(String p){
        if (TextUtils.isEmpty(p)) {
            return "";

        }

        List<Prescription> ps=null;
        if (!"".equals(p)){
            Gson gson=new Gson();
            Type type=new TypeToken<List<Prescription>>(){}.getType();
            ps= gson.fromJson(p, type);
        }

        if (ps!=null&&ps.size()>0) {
            List<Prescription> prescriptions = new ArrayList<>();
            StringBuilder jsonString = new StringBuilder();

            jsonString.append("[");
            for (int i = 0; i < ps.size(); i++) {

                Prescription prescription = ps.get(i);
                prescriptions.add(prescription);
                Gson gon = new Gson();
                String json = gon.toJson(prescription);
                JSONObject jsonobj = null;
                try {
                    jsonobj = new JSONObject(json);
                    // JSONObject.remove on an absent key just returns null, so elements lacking
                    // any of these keys pass through with their other keys intact.
                    jsonobj.remove("o");
                    jsonobj.remove("f");
                    jsonobj.remove("is_auxiliary");
                    jsonobj.remove("amount_max");
                    jsonobj.remove("is_difficult_powder");
                    json = null;
                    json = jsonobj.toString();
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);

                }

                jsonString.append(json);
                // Same separator rule as serializeLayout: three elements give "[a,b,c]".
                if (ps.size() != i + 1) {
                    jsonString.append(",");
                }

            }
            jsonString.append("]");

            return jsonString.toString();
        }
        return "";
    }

    /**
     * Follows the same steps and empty-input rules as toFilteredJson, but removes only "p" and
     * "is_auxiliary". So "o", "f", "amount_max" and "is_difficult_powder" stay in the output, and
     * "p" is dropped even though toFilteredJson keeps it.
     */
    public static String toCompactJson(String p) {
        if (TextUtils.isEmpty(p)) {
            return "";

        }

        List<Prescription> ps = null;
        if (!"".equals(p)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Prescription>>() {
            }.getType();
            ps = gson.fromJson(p, type);
        }

        if (ps != null && ps.size() > 0) {
            List<Prescription> prescriptions = new ArrayList<>();
            StringBuilder jsonString = new StringBuilder();

            jsonString.append("[");
            for (int i = 0; i < ps.size(); i++) {
                Prescription prescription = ps.get(i);
                prescriptions.add(prescription);
                Gson gon = new Gson();
                String json = gon.toJson(prescription);
                JSONObject jsonobj = null;
                try {
                    jsonobj = new JSONObject(json);
                    jsonobj.remove("p");
                    jsonobj.remove("is_auxiliary");
                    json = null;
                    json = jsonobj.toString();
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);

                }

                jsonString.append(json);
                if (ps.size() != i + 1) {
                    jsonString.append(",");
                }

            }
            jsonString.append("]");

            return jsonString.toString();
        }
        return "";
    }
}
