/*
 * Base model that holds one listener of type L, which subclasses call to report results.
 */
package pvvm.apk.mvp;

public abstract class MvpModel<L> {

    private L mListener;

    public void setListener(L listener) {
        mListener = listener;
    }

    public L getListener() {
        return mListener;
    }
}
