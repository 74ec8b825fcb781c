package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates: it holds the app module's mapper, which
 * brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belronex.passengerapp.DataBinderMapperImpl());
    addMapper(new app.ui.login.LoginDataBinderMapper());
  }
}
