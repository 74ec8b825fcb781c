package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates: it holds the app module's mapper, which
 * brings in the mappers it depends on, and the login module's mapper, which the app's does not list.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belronex.passengerapp.DataBinderMapperImpl());
    addMapper(new com.belronex.login.DataBinderMapperImpl());
  }
}
