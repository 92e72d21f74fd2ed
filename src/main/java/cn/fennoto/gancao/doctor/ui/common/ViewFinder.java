/*
 * Wraps one root view and returns typed children found by id within that root's subtree, casting
 * the result of findViewById to the requested widget class. Each call searches again instead of
 * caching. A missing id yields null, because casting null succeeds, while an id bound to a
 * different widget type throws ClassCastException at the cast. The get- and short-named methods
 * delegate to the find methods and behave the same way.
 */
package cn.fennoto.gancao.doctor.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.CircleView;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

//内部视图查找类
public class ViewFinder {
    private View rootView;

    /**
     * The root must be non-null, because every lookup dereferences it.
     */
    public ViewFinder(View view) {
        rootView = view;
    }

    public RatingBar findRatingBar(int resourceId) {
        return (RatingBar) rootView.findViewById(resourceId);
    }

    public TextView findTextView(int resourceId) {
        return (TextView) rootView.findViewById(resourceId);
    }

    public CircleView findCircleView(int resourceId) {
        return (CircleView) rootView.findViewById(resourceId);
    }

    public ImageView findImageView(int resourceId) {
        return (ImageView) rootView.findViewById(resourceId);
    }

    public MyFlowLayout findFlowLayout(int resourceId) {
        return (MyFlowLayout) rootView.findViewById(resourceId);
    }

    public LinearLayout findLinearLayout(int resourceId) {
        return (LinearLayout) rootView.findViewById(resourceId);
    }

    /**
     * Performs the same ImageView lookup as findImageView under another name.
     */
    public ImageView findIconView(int resourceId) {
        return (ImageView) rootView.findViewById(resourceId);
    }

    public CircleImageView findCircleImageView(int resourceId) {
        return (CircleImageView) rootView.findViewById(resourceId);
    }

    public CheckBox findCheckBox(int resourceId) {
        return (CheckBox) rootView.findViewById(resourceId);
    }

    public EditText findEditText(int resourceId) {
        return (EditText) rootView.findViewById(resourceId);
    }

    public Button findButton(int resourceId) {
        return (Button) rootView.findViewById(resourceId);
    }

    public View findView(int resourceId) {
        return rootView.findViewById(resourceId);
    }

    public View getView(int resourceId) {
        return findView(resourceId);
    }

    public TextView getTextView(int resourceId) {
        return findTextView(resourceId);
    }

    public TextView textView(int resourceId) {
        return findTextView(resourceId);
    }

    public ImageView getImageView(int resourceId) {
        return findImageView(resourceId);
    }

    public ImageView imageView(int resourceId) {
        return findImageView(resourceId);
    }

    /**
     * Accepts any container type as a ViewGroup, but a leaf widget at that id fails the cast.
     */
    public ViewGroup getLayout(int resourceId) {
        return (ViewGroup) rootView.findViewById(resourceId);
    }
}
