package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates. It holds the login module's mapper and the
 * app module's mapper, which brings in the booking mapper it depends on. The app module's mapper
 * is named by its package (the merged mapper adds ".DataBinderMapperImpl") rather than built, as a
 * feature module's is: it is loaded the first time a layout is not found in the mappers already
 * held.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belronex.login.DataBinderMapperImpl());
    addMapper(new com.belronex.booking.DataBinderMapperImpl());
    addMapper("com.belronex.passengerapp");
  }
}
