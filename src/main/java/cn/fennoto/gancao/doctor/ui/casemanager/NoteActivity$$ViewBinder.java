/*
 * Copies each note-screen view into the matching field of the target activity: it looks the view
 * up by resource id in the source, then casts it to the field's widget type. unbind sets the same
 * nine fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class NoteActivity$$ViewBinder<T extends NoteActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills nine fields, one lookup and one cast each, so every field is set before the activity
     * reads it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source. The quoted field
        // description goes into the error message.
        view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
        target.mPhoto1 = (ImageView) finder.castView(view, R.id.photo1, "field 'mPhoto1'");
        view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
        target.mPhoto2 = (ImageView) finder.castView(view, R.id.photo2, "field 'mPhoto2'");
        view = finder.findRequiredView(source, R.id.photo3, "field 'mPhoto3'");
        target.mPhoto3 = (ImageView) finder.castView(view, R.id.photo3, "field 'mPhoto3'");
        view = finder.findRequiredView(source, R.id.photo4, "field 'mPhoto4'");
        target.mPhoto4 = (ImageView) finder.castView(view, R.id.photo4, "field 'mPhoto4'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = (Button) finder.castView(view, R.id.submit, "field 'mSubmit'");
        view = finder.findRequiredView(source, R.id.editNote, "field 'editNote'");
        target.editNote = (EditText) finder.castView(view, R.id.editNote, "field 'editNote'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = finder.findRequiredView(source, R.id.ll_date, "field 'll_date'");
        target.ll_date = (LinearLayout) finder.castView(view, R.id.ll_date, "field 'll_date'");
    }

    /**
     * Clears exactly the fields bind sets, so the activity keeps no view references after
     * unbinding. Keep this list in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.mPhoto1 = null;
        target.mPhoto2 = null;
        target.mPhoto3 = null;
        target.mPhoto4 = null;
        target.mSubmit = null;
        target.editNote = null;
        target.tvCount = null;
        target.tv_date = null;
        target.ll_date = null;
    }
}
