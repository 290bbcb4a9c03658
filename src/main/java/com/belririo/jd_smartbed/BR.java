package com.belririo.jd_smartbed;

/** The ids of the bindable variables, as DataBinderMapperImpl.InnerBrLookup names them. */
public class BR {
    /**
     * _all (0) tells bindings that every bindable property changed.
     */
    public static final int _all = 0;
    public static final int click = 1;
    public static final int viewmodel = 2;
    public static final int vm = 3;
}
