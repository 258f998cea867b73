package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by name: it holds every library's mapper (each adds the
 * mappers it depends on). Libraries not compiled into the build are added by package name and
 * loaded when present.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new lt.evtaro.datalib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.presentationlib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.loginlib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.imagelib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.maplib.DataBinderMapperImpl());
    addMapper("lt.evtaro.customerlib");
    addMapper("lt.evtaro.orderslib");
    addMapper("lt.evtaro.productlib");
  }
}
