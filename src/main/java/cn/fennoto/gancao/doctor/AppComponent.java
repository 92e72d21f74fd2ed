package cn.fennoto.gancao.doctor;

import android.app.Activity;

import cn.fennoto.gancao.doctor.module.AppModule;
import dagger.Component;

/**
 * The application's Dagger component; Dagger's compiler writes DaggerAppComponent from it.
 * The screens that call inject (PwdActivity, PreviewActivity) hold no injected fields of their
 * own, so they are injected as activities.
 */
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(Activity activity);
}
