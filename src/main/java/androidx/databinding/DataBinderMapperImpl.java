package androidx.databinding;

/**
 * The data-binding mapper that DataBindingUtil looks up by this name: the app's own mapper, which
 * adds the libraries' mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dravirel.module.DataBinderMapperImpl());
    }
}
