package androidx.databinding;

/** The mapper DataBindingUtil loads by this name; the data binding compiler writes it into each app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app module's generated mapper is added here, so its layouts resolve to bindings.
        addMapper(new com.belririo.jd_smartbed.DataBinderMapperImpl());
    }
}
