package com.pelvador.uilibs;

/**
 * A presenter; start runs once its views are in place.
 */
public interface BasePresenter {

    public void start();
}
