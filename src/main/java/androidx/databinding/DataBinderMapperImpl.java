package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It merges the app's mapper, which in turn lists the
 * base adapters mapper as a dependency, so a layout id or tag is looked up in both.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ir.dtap.DataBinderMapperImpl());
  }
}
