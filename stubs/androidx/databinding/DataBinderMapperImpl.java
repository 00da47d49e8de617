// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler writes
// into the app: the merged mapper that DataBindingUtil asks, starting from the program's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalveren.miaolive.DataBinderMapperImpl());
        addMapper(new com.zalveren.miaolive.databinding.MoreDataBinderMapperImpl());
    }
}
