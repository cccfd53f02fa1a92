/*
 * Single entry point a presenter exposes to start its view.
 */
package com.norterio.hwlg.base.mvp;

public interface IMvpPresenter {
    void init();
}
