/*
 * Connects PhotoMedicineActivity's annotated view fields to the views of its layout and releases
 * them again. bind runs first: for each field it finds the view with the matching id under source,
 * then casts it to the field's type and stores it on target. unbind is the counterpart and sets
 * the same twenty fields back to null, so the two lists must be kept in step when a field is added
 * or removed.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * The binder reads and writes the activity's fields directly. This works because those fields are
 * package-private and both classes share a package; a private field could not be bound here.
 */
public class PhotoMedicineActivity$$ViewBinder<T extends PhotoMedicineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as a scratch holder for each lookup; only the cast result is kept on
        // target.
        View view;
        // findRequiredView fails instead of returning null when the id is missing, so a layout
        // without R.id.phone fails at bind time rather than on first use; the quoted description
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        // castView converts to the declared field type, here MyKeyboard; a view of another type
        // under this id makes this step fail with the same field description.
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.llDrugUseWay, "field 'llDrugUseWay'");
        target.llDrugUseWay = finder.castView(view, R.id.llDrugUseWay, "field 'llDrugUseWay'");
        view = finder.findRequiredView(source, R.id.tvDrugWay, "field 'tvDrugWay'");
        target.tvDrugWay = finder.castView(view, R.id.tvDrugWay, "field 'tvDrugWay'");
        view = finder.findRequiredView(source, R.id.llDecocWay, "field 'llDecocWay'");
        target.llDecocWay = finder.castView(view, R.id.llDecocWay, "field 'llDecocWay'");
        view = finder.findRequiredView(source, R.id.llCreamWay, "field 'llCreamWay'");
        target.llCreamWay = finder.castView(view, R.id.llCreamWay, "field 'llCreamWay'");
        view = finder.findRequiredView(source, R.id.tvCreamWay, "field 'tvCreamWay'");
        target.tvCreamWay = finder.castView(view, R.id.tvCreamWay, "field 'tvCreamWay'");
        view = finder.findRequiredView(source, R.id.llPillWay, "field 'llPillWay'");
        target.llPillWay = finder.castView(view, R.id.llPillWay, "field 'llPillWay'");
        view = finder.findRequiredView(source, R.id.tvPillWay, "field 'tvPillWay'");
        target.tvPillWay = finder.castView(view, R.id.tvPillWay, "field 'tvPillWay'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.rbDecoct, "field 'rbDecoct'");
        target.rbDecoct = finder.castView(view, R.id.rbDecoct, "field 'rbDecoct'");
        view = finder.findRequiredView(source, R.id.rbDecoctNot, "field 'rbDecoctNot'");
        target.rbDecoctNot = finder.castView(view, R.id.rbDecoctNot, "field 'rbDecoctNot'");
        view = finder.findRequiredView(source, R.id.rgDecoct, "field 'rgDecoct'");
        target.rgDecoct = finder.castView(view, R.id.rgDecoct, "field 'rgDecoct'");
        view = finder.findRequiredView(source, R.id.money_doctor, "field 'mMoneyDoc'");
        target.mMoneyDoc = finder.castView(view, R.id.money_doctor, "field 'mMoneyDoc'");
        view = finder.findRequiredView(source, R.id.user, "field 'mUser'");
        target.mUser = finder.castView(view, R.id.user, "field 'mUser'");
        view = finder.findRequiredView(source, R.id.ivCleanPhone, "field 'ivCleanPhone'");
        target.ivCleanPhone = finder.castView(view, R.id.ivCleanPhone, "field 'ivCleanPhone'");
        view = finder.findRequiredView(source, R.id.llDustWay, "field 'llDustWay'");
        target.llDustWay = finder.castView(view, R.id.llDustWay, "field 'llDustWay'");
        view = finder.findRequiredView(source, R.id.llBigHoneyWay, "field 'llBigHoneyWay'");
        target.llBigHoneyWay = finder.castView(view, R.id.llBigHoneyWay, "field 'llBigHoneyWay'");
        // The activity adds its powder radio buttons to these two containers only after this
        // binding has run.
        view = finder.findRequiredView(source, R.id.flowOral, "field 'flowOral'");
        target.flowOral = finder.castView(view, R.id.flowOral, "field 'flowOral'");
        view = finder.findRequiredView(source, R.id.flowExternalUse, "field 'flowExternalUse'");
        target.flowExternalUse = finder.castView(view, R.id.flowExternalUse, "field 'flowExternalUse'");
        view = finder.findRequiredView(source, R.id.rgBigSpec, "field 'rgBigSpec'");
        target.rgBigSpec = finder.castView(view, R.id.rgBigSpec, "field 'rgBigSpec'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views; after this the
        // activity must not use any of these twenty fields until bind runs again.
        target.mPhone = null;
        target.llDrugUseWay = null;
        target.tvDrugWay = null;
        target.llDecocWay = null;
        target.llCreamWay = null;
        target.tvCreamWay = null;
        target.llPillWay = null;
        target.tvPillWay = null;
        target.btnSubmit = null;
        target.rbDecoct = null;
        target.rbDecoctNot = null;
        target.rgDecoct = null;
        target.mMoneyDoc = null;
        target.mUser = null;
        target.ivCleanPhone = null;
        target.llDustWay = null;
        target.llBigHoneyWay = null;
        target.flowOral = null;
        target.flowExternalUse = null;
        target.rgBigSpec = null;
    }
}
