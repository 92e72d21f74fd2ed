package cn.fennoto.gancao.doctor.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;

import java.util.List;

/**
 * The expression grid of the chat screen: each item is the name of an expression picture
 * (drawable), "delete_expression" being the backspace key.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, List<String> names) {
        super(context, R.layout.im_row_expression, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.im_row_expression, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        String name = getItem(position);
        imageView.setImageResource(getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
        imageView.setContentDescription(name);
        return convertView;
    }
}
