/*
 * Copies each layout view into the matching field of TreatmentDetailActivity and clears those
 * fields again later. bind runs when ButterKnife.bind(this) is called in onCreate, and unbind runs
 * when ButterKnife.unbind(this) is called in onDestroy. The activity relies on its view fields
 * only between those two calls. Every lookup is required, so a layout missing one of these ids
 * fails at bind time rather than leaving a null field to be hit later.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.fennoto.gancao.doctor.R;

/**
 * Assigns the activity's fields directly from the same package, so those fields must stay
 * non-private. The bound T extends TreatmentDetailActivity lets subclasses use this binder as
 * well.
 */
public class TreatmentDetailActivity$$ViewBinder<T extends TreatmentDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each id, findRequiredView looks the view up in source and castView casts it to the
     * field's type. The quoted description names the field in the error raised when the view is
     * absent or has the wrong type.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order, "field 'mOrder'"), R.id.order, "field 'mOrder'");
        target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        target.mSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sex, "field 'mSex'"), R.id.sex, "field 'mSex'");
        target.mAge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.age, "field 'mAge'"), R.id.age, "field 'mAge'");
        target.mDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'mDate'"), R.id.date, "field 'mDate'");
        target.mDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.day, "field 'mDay'"), R.id.day, "field 'mDay'");
        target.mDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.describe, "field 'mDescribe'"), R.id.describe, "field 'mDescribe'");
        target.mResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.result, "field 'mResult'"), R.id.result, "field 'mResult'");
        target.mHerbs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.herbs, "field 'mHerbs'"), R.id.herbs, "field 'mHerbs'");
        target.mAdviceOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advice_one, "field 'mAdviceOne'"), R.id.advice_one, "field 'mAdviceOne'");
        target.mAdviceTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advice_two, "field 'mAdviceTwo'"), R.id.advice_two, "field 'mAdviceTwo'");
        target.mMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money, "field 'mMoney'"), R.id.money, "field 'mMoney'");
        target.mMoneyDoctor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_doctor, "field 'mMoneyDoctor'"), R.id.money_doctor, "field 'mMoneyDoctor'");
        target.mMoneyRecipe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_recipe, "field 'mMoneyRecipe'"), R.id.money_recipe, "field 'mMoneyRecipe'");
        target.mMoneyDeduction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_deduction, "field 'mMoneyDeduction'"), R.id.money_deduction, "field 'mMoneyDeduction'");
        // The three buttons are cast to Button, so changing their widget type in the layout makes
        // castView fail here rather than later in setListeners.
        target.mReopen = (Button) finder.castView((View) finder.findRequiredView(source, R.id.reopen, "field 'mReopen'"), R.id.reopen, "field 'mReopen'");
        target.mBackAnswer = (Button) finder.castView((View) finder.findRequiredView(source, R.id.backAnswer, "field 'mBackAnswer'"), R.id.backAnswer, "field 'mBackAnswer'");
        target.mHistory = (Button) finder.castView((View) finder.findRequiredView(source, R.id.history, "field 'mHistory'"), R.id.history, "field 'mHistory'");
        target.mPhoto1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'"), R.id.photo1, "field 'mPhoto1'");
        target.mPhoto2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'"), R.id.photo2, "field 'mPhoto2'");
        target.mPhoto3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo3, "field 'mPhoto3'"), R.id.photo3, "field 'mPhoto3'");
        target.mPhoto4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo4, "field 'mPhoto4'"), R.id.photo4, "field 'mPhoto4'");
        target.payState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payState, "field 'payState'"), R.id.payState, "field 'payState'");
        // The id text_image feeds mImage, so the field name and the layout id differ; renaming
        // either side means updating this line to match.
        target.mImage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_image, "field 'mImage'"), R.id.text_image, "field 'mImage'");
        target.photoContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.photoContainer, "field 'photoContainer'"), R.id.photoContainer, "field 'photoContainer'");
        // mContainer is the parent that herb rows are added to, and it must be bound before
        // bindDetail runs addHerbRows.
        target.mContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity holds no view references
     * after onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.mOrder = null;
        target.mName = null;
        target.mSex = null;
        target.mAge = null;
        target.mDate = null;
        target.mDay = null;
        target.mDescribe = null;
        target.mResult = null;
        target.mHerbs = null;
        target.mAdviceOne = null;
        target.mAdviceTwo = null;
        target.mMoney = null;
        target.mMoneyDoctor = null;
        target.mMoneyRecipe = null;
        target.mMoneyDeduction = null;
        target.mReopen = null;
        target.mBackAnswer = null;
        target.mHistory = null;
        target.mPhoto1 = null;
        target.mPhoto2 = null;
        target.mPhoto3 = null;
        target.mPhoto4 = null;
        target.payState = null;
        target.mImage = null;
        target.photoContainer = null;
        target.mContainer = null;
    }
}
