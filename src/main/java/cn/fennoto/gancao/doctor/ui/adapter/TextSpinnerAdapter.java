/*
 * Spinner adapter over a fixed string array that styles both of its views. The closed spinner
 * shows the selection at 18sp in blue, and the open drop-down shows items at 22sp in red. Both
 * methods reuse convertView when one is given and set the text from the stored array.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class TextSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] items;

    public TextSpinnerAdapter(@NonNull Context context, @NonNull String[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        this.context = context;
        // The same array given to super, so the base adapter's count matches the positions used
        // here.
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // Inflated against the parent without attaching, so each drop-down row gets proper
            // layout params.
            v = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        textView.setText(items[position]);
        // setTextSize with a single argument is in sp, so the size follows the user's font scale.
        textView.setTextSize(22);
        textView.setTextColor(Color.RED);
        return v;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        // Text comes straight from the array rather than ArrayAdapter's own binding, so a change
        // made through add or remove is not reflected here.
        textView.setText(items[position]);
        textView.setTextSize(18);
        textView.setTextColor(Color.BLUE);
        return v;
    }
}
