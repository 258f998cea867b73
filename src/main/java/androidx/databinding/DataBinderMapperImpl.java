package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by name: it holds every library's mapper (each adds the
 * mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new lt.evtaro.datalib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.presentationlib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.loginlib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.imagelib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.maplib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.customerlib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.orderslib.DataBinderMapperImpl());
    addMapper(new lt.evtaro.productlib.DataBinderMapperImpl());
  }
}
