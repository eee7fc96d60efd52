package androidx.databinding;

/**
 * Loaded by DataBindingUtil by name; hands every lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evroto.primestreet.DataBinderMapperImpl());
  }
}
