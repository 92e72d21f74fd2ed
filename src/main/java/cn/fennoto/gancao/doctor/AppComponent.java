package cn.fennoto.gancao.doctor;

import cn.fennoto.gancao.doctor.module.AppModule;
import cn.fennoto.gancao.doctor.ui.activites.PreviewActivity;
import cn.fennoto.gancao.doctor.ui.activites.PwdActivity;
import dagger.Component;

/**
 * The application's Dagger component; Dagger's compiler writes DaggerAppComponent from it.
 */
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(PwdActivity activity);

    void inject(PreviewActivity activity);
}
