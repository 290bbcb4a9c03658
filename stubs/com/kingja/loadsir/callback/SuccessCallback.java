// Stand-in for LoadSir's com.kingja.loadsir.callback.SuccessCallback (not served): the state in which
// a LoadService shows its own target view.
package com.kingja.loadsir.callback;

public final class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
