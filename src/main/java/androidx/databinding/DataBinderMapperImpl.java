/*
 * The constructor's one addMapper call is what lets DataBindingUtil.setContentView return
 * ActivityMainBinding for the start activity.
 */
package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads, as data binding's compiler generates it: the app's
 * mapper, which brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.raltelor.safedayz.DataBinderMapperImpl());
    }
}
