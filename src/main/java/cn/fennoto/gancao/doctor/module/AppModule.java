/*
 * A Dagger module with no provider methods, so it adds no bindings.
 */
package cn.fennoto.gancao.doctor.module;

import dagger.Module;

@Module
public class AppModule {
}
