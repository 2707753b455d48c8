/*
 * View contract: receives a presenter of type T plus live-state notices.
 */
package com.pelvador.uilibs;

public interface BaseView<T> {

    public void setPresenter(T presenter);

    public void noticeLiveNotStarted();

    public void noticeLiveOver();
}
