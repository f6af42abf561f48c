/*
 * Callbacks an MVP view supplies for completion, error, empty result and loading states.
 */
package pvvm.apk.mvp;

public interface IMvpView {

    void onComplete();

    void onError();

    void onEmpty();

    void onLoading();

}
